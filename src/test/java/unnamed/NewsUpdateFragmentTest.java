/*
 * Robolectric tests that start the whole app through GuideRun and open the news page from the
 * sidebar. Before the tap, openNews registers a news package at version 2 on GuideRun's server,
 * writes the news on hand into the app's news directory, and can switch the network off. The page
 * then either offers an update in a dialog, reports that it could not update, or shows the news on
 * hand directly, depending on the stored news_version and the network. After an accepted update,
 * the new version is saved to the default preferences.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.mobileguideupgrade.android.GuideRun;
import com.selvalix.mobileguideupgrade.android.MainActivity;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** J9: the news page (menu id 5) against the content server stand-in serving news version 2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-normal")
public class NewsUpdateFragmentTest {

	/**
	 * One English group with one item: the news on hand before any update.
	 */
	private static final Map<String, byte[]> OLD_NEWS = Map.of("news.data",
			GuideWriter.news(new GuideWriter.Group("Old news", "en", new GuideWriter.News("Old item"))));

	private GuideRun run;
	private MainActivity activity;
	private View page;
	/**
	 * The app's default preferences, which the tests read for news_version and seed with the
	 * language.
	 */
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@After
	public void stop() {
		// run is set only in openNews, so every test must call openNews before this runs.
		run.stop();
	}

	/** Starts the app with the news on hand (and the network on or off), then taps the sidebar's news entry. */
	private void openNews(String title, Map<String, byte[]> onHand, boolean online) throws Exception {
		run = new GuideRun();
		File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "news.zip");
		GuideWriter.zip(zip, GuideWriter.newsPackage());
		// Registered before the app starts, so the news page finds version 2 when it checks. That
		// is the version the accepted-update test later expects in preferences.
		run.server.setNewsPackage("sampleguide", 1, 2, Files.readAllBytes(zip.toPath()));
		activity = run.start();
		// Written after start but before the sidebar tap, so the page reads these files when it
		// opens.
		GuideWriter.write(new File(((GuideApp) activity.getApplication()).getNewsDir()), onHand);
		if (!online) {
			// A null active network makes the app see no connection, so the update check fails.
			shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		// The sidebar is the first child of the view flipper.
		ListView sidebar = (ListView) ((ViewGroup) activity.findViewById(R.id.viewFlipper)).getChildAt(0);
		for (int i = 0; i < sidebar.getCount(); i++) {
			View entry = sidebar.getAdapter().getView(i, null, sidebar);
			// Matches the entry whose only text is the title; the title follows the language, so
			// it is "Novinky" in Czech.
			if (GuideRun.texts(entry).equals(Arrays.asList(title))) {
				sidebar.performItemClick(entry, i, i);
				break;
			}
		}
		page = activity.findViewById(R.id.contentLayout);
	}

	private void waitFor(String text) {
		// Polls until the text appears anywhere in the content layout.
		GuideRun.idleUntil(() -> GuideRun.texts(page).contains(text));
	}

	private static AlertDialog dialog() {
		GuideRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void acceptedUpdateIsDownloadedAndItsItemOpens() throws Exception {
		openNews("News", OLD_NEWS, true);
		AlertDialog dialog = dialog();
		assertEquals("Update available", shadowOf(dialog).getTitle());
		// The positive button accepts the update, which downloads and unpacks version 2.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor("Summer festival");
		// the English groups only
		assertEquals(Arrays.asList("City news", "Summer festival", "Museum night"), GuideRun.texts(page));
		// The version is saved only after an accepted update; the cancelled test still reads the
		// default 0.
		assertEquals(2, preferences.getInt("news_version", 0));

		((ListView) page.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
		waitFor("Free entry");
		assertTrue(GuideRun.texts(page).containsAll(Arrays.asList("Summer festival", "In the old town", "1 July")));
		ImageView image = image(page);
		image.performClick();
		// Tapping the image starts another activity with the image file path as an extra.
		String path = shadowOf(activity).getNextStartedActivity().getStringExtra("image_path");
		File newsImage = new File(((GuideApp) activity.getApplication()).getNewsDir(), "news1.png");
		assertEquals(newsImage.getPath(), path);
		assertTrue(newsImage.exists() && image.getDrawable() != null);
	}

	/** The news image: the one ImageView that opens on a tap. */
	private static ImageView image(View view) {
		// Searches depth first and returns the first ImageView with a click listener, or null if
		// there is none.
		if (view instanceof ImageView && view.hasOnClickListeners()) {
			return (ImageView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ImageView found = image(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void cancelledUpdateShowsNewsOnHand() throws Exception {
		openNews("News", OLD_NEWS, true);
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor("Old item");
		assertEquals(Arrays.asList("Old news", "Old item"), GuideRun.texts(page));
		// Cancelling keeps the old news and leaves news_version unset.
		assertEquals(0, preferences.getInt("news_version", 0));
	}

	@Test
	public void offlineSaysCouldNotUpdateThenShowsNewsOnHand() throws Exception {
		openNews("News", OLD_NEWS, false);
		waitFor("Old item");
		// Offline, the old news is shown first and the failure dialog follows; no update dialog
		// appears.
		assertEquals("Could not update news", shadowOf(dialog()).getTitle());
		assertEquals(Arrays.asList("Old news", "Old item"), GuideRun.texts(page));
	}

	@Test
	public void noNeedShowsNewsOnHandOfChosenLanguageWithoutDialog() throws Exception {
		// Committed before the app starts, so it reads Czech and a stored version equal to the
		// server's 2; no update is offered.
		preferences.edit().putString("language", "cs").putInt("news_version", 2).commit();
		openNews("Novinky", GuideWriter.newsPackage(), true);
		waitFor("Letní festival");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The on-hand package has both groups, but only the Czech one is shown.
		assertEquals(Arrays.asList("Městské novinky", "Letní festival"), GuideRun.texts(page));
	}
}
