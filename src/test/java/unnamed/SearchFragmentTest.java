/*
 * Checks the sidebar search of the guide. search starts a fresh GuideRun, writes a news package
 * into the app's news folder, types the query into the search box and sends it either by the
 * keyboard's search action or by the search button. It then returns the texts of the content
 * layout once results appear. Each test calls search, which sets run, and stop ends that run after
 * the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.mobileguideupgrade.android.GuideRun;
import com.selvalix.mobileguideupgrade.android.MainActivity;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J10: the sidebar search box over the bundled guide and a news package on hand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-normal")
public class SearchFragmentTest {

	/**
	 * The run of the current test, created by search and stopped by stop.
	 */
	private GuideRun run;

	@After
	public void stop() {
		run.stop();
	}

	/** Types the query into the sidebar search box, sends it by the IME action or the button, and returns the page's texts. */
	private List<String> search(String query, boolean imeAction) throws Exception {
		run = new GuideRun();
		MainActivity activity = run.start();
		// The news package is written after the activity has started, into the folder the app
		// reports as its news directory, so news items can match the query too.
		GuideWriter.write(new File(((GuideApp) activity.getApplication()).getNewsDir()), GuideWriter.newsPackage());
		EditText box = (EditText) activity.findViewById(R.id.searchEditText);
		box.setText(query);
		if (imeAction) {
			box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		} else {
			activity.findViewById(R.id.searchButton).performClick();
		}
		// Waits until the content layout shows any text; a query with no match also fills it, with
		// "Nothing found", so the wait ends in that case as well.
		GuideRun.idleUntil(() -> !GuideRun.texts(activity.findViewById(R.id.contentLayout)).isEmpty());
		return GuideRun.texts(activity.findViewById(R.id.contentLayout));
	}

	@Test
	public void cafeFindsCafeLouvreAmongAttractions() throws Exception {
		// The query has no accent, yet the expected result is "Café Louvre".
		assertEquals(Arrays.asList("Attractions", "Café Louvre", "Unknown distance"), search("cafe", true));
	}

	@Test
	public void eachKindOfMatchIsUnderItsMenuTitle() throws Exception {
		List<String> texts = search("al", false);
		String[][] sections = {{"Attractions", "National Museum"}, {"Services", "Central Pharmacy"},
				{"Trips", "Royal Route"}, {"City", "Practical information"}, {"News", "Summer festival"}};
		for (String[] s : sections) {
			// Each section title must be directly followed by its match; if a title is missing,
			// indexOf gives -1 and the check compares the first text instead, which fails.
			assertEquals(s[1], texts.get(texts.indexOf(s[0]) + 1));
		}
		// news of the chosen language only
		assertFalse(texts.contains("Letní festival"));
	}

	@Test
	public void noMatchSaysNothingFound() throws Exception {
		assertEquals(Arrays.asList("Nothing found"), search("zzz", false));
	}
}
