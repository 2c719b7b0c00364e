/*
 * Drives the guide's text pages through the UI and checks the rows they render. list and tap find
 * the first list view under a view and click the row that shows a given text; page waits for the
 * newest fragment to be laid out. textPages walks from the sidebar to a city page and checks its
 * rows, styles, image and button. render builds an AttractivityFragment from an html element
 * followed by a plain "After" element and pushes it, so the remaining tests can check how html
 * blocks, contacts, images, dividers, buttons and broken markup become rows. Each test sets run,
 * which stop ends afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvalix.mobileguideupgrade.android.DetailNavigator;
import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.mobileguideupgrade.android.GuideRun;
import com.selvalix.mobileguideupgrade.android.MainActivity;
import com.selvalix.projects.XXXZZZXXX.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J3 text pages, and the html blocks of a text page (AttractivityFragment.parseHtmlContent). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-normal")
public class TextPagesTest {

	/**
	 * Set by textPages or render, together with activity, and stopped after each test.
	 */
	private GuideRun run;
	private MainActivity activity;

	@After
	public void stop() {
		run.stop();
	}

	/** The list view below v (depth first). */
	public static ListView list(View v) {
		// Depth first in child order: the first ListView found wins, and null means there is none
		// below v.
		if (v instanceof ListView) {
			return (ListView) v;
		}
		// The instanceof test in the condition means a leaf view runs no iterations.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView found = list(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the row of the list below v that shows the text. */
	public static void tap(View v, String text) {
		// The list may be filled later, so this waits for more than one row. Each row is then
		// built fresh by the adapter, with no recycled view, so that its texts can be read.
		GuideRun.idleUntil(() -> list(v) != null && list(v).getCount() > 1);
		ListView lv = list(v);
		for (int i = 0;; i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			if (GuideRun.texts(row).contains(text)) {
				// The position and the id are both passed as i.
				lv.performItemClick(row, i, i);
				return;
			}
		}
	}

	/** The newest page's fragment, once its view is laid out (and so shows its content). */
	private Fragment page() {
		// Runs pending main-thread work so that the fragment added by the last tap is in the
		// manager.
		shadowOf(activity.getMainLooper()).idle();
		List<Fragment> all = activity.getSupportFragmentManager().getFragments();
		// The newest fragment is the last one in the list.
		Fragment f = all.get(all.size() - 1);
		// A width above zero means the view has been laid out.
		GuideRun.idleUntil(() -> f.getView() != null && f.getView().getWidth() > 0);
		return f;
	}

	@Test
	public void textPages() throws Exception {
		run = new GuideRun();
		activity = run.start();
		tap(activity.findViewById(R.id.viewFlipper), "City");
		View list = page().getView();
		GuideRun.idleUntil(() -> list(list) != null && list(list).getCount() > 1);
		assertEquals("[About the city, History, Old Town, Practical information]", GuideRun.texts(list).toString());
		assertEquals(false, list(list).getAdapter().isEnabled(1)); // the category row
		tap(list, "History");
		// Holds one child per element of the page, plus one per item of the html block.
		ViewGroup rows = ((AttractivityFragment) page()).contentLayout;
		assertEquals("[History of the city, Middle Ages, The town was founded long ago., Bold text, Italic text, "
				+ "www.example.org, +420 987 654 321, history@example.org, Town Hall, Prague, Old Town Square, "
				+ "Unknown distance, Founded, 1234, - A list item, Some bold and italic text.\nNext line.\n\n, "
				+ "+420 111 222 333, www.example.org, city@example.org, Main Street 1, Prague, Royal Route, 2.5 km, easy]",
				GuideRun.texts(rows).toString());
		assertEquals(22, rows.getChildCount()); // 14 elements and the 8 items of the html block
		assertEquals(1, ((TextView) rows.getChildAt(3)).getTypeface().getStyle()); // bold
		assertEquals(2, ((TextView) rows.getChildAt(4)).getTypeface().getStyle()); // italic
		// Child 10 is the image row; it must have a drawable loaded.
		assertNotNull(((ImageView) rows.getChildAt(10)).getDrawable());
		// Child 11 is a button row; its click opens the linked page, whose first text is then
		// checked.
		rows.getChildAt(11).findViewById(R.id.rowLayout).performClick();
		assertEquals("Old Town Square", GuideRun.texts(page().getView()).get(0));
	}

	/** Shows a text page of an html block and a plain text after it; returns its content rows. */
	private ViewGroup render(String html) throws Exception {
		run = new GuideRun();
		activity = run.start();
		activity.onBackPressed(); // closes the sidebar
		// The html is given as the name of the first element, and the second element shows
		// "After".
		ElementValue block = new ElementValue((byte) 15);
		block.setName(html);
		ElementValue after = new ElementValue((byte) 3);
		after.setName("After");
		AnnotationInfo info = new AnnotationInfo();
		info.setElements(new ElementValue[] {block, after});
		// The listener opens detail pages from this fragment. Pushing a HistoryEntry shows the
		// fragment the way a page opened by the user is shown.
		AttractivityFragment f = new AttractivityFragment(info);
		f.setListener(new DetailNavigator(activity));
		new StackNavigator(activity).push(new HistoryEntry(null, null, f));
		// Waits until the fragment has built at least one content row.
		GuideRun.idleUntil(() -> f.contentLayout != null && f.contentLayout.getChildCount() > 0);
		return f.contentLayout;
	}

	@Test
	public void htmlBlocks() throws Exception {
		ViewGroup rows = render("<div>loose<content-html><p>A <a href=\"x\">link</a>; <b>b</b><br/>c</p>"
				+ "&lt;i&gt;it&lt;/i&gt;</content-html><content-html>Second</content-html></div>");
		// text outside the blocks is dropped; each block is one text
		assertEquals("[A link; b\nc\n\nit\n\n, Second, After]", GuideRun.texts(rows).toString());
		// The html block's row holds styled text, so its text is a Spanned.
		Spanned first = (Spanned) ((TextView) rows.getChildAt(0)).getText();
		assertEquals(0, first.getSpans(0, first.length(), URLSpan.class).length); // attributes dropped
		StyleSpan[] styles = first.getSpans(0, first.length(), StyleSpan.class);
		// The first StyleSpan covers the bold "b".
		assertEquals("b", first.subSequence(first.getSpanStart(styles[0]), first.getSpanEnd(styles[0])).toString());
		// escaped markup is read as markup
		assertEquals("it", first.subSequence(first.getSpanStart(styles[1]), first.getSpanEnd(styles[1])).toString());
		// A style of 2 is Typeface.ITALIC (bold is 1).
		assertEquals(2, styles[1].getStyle());
	}

	@Test
	public void contactsImageDividerAndButton() throws Exception {
		ViewGroup rows = render("<div><content-phone>+1 2<br/>dropped</content-phone><content-web>w.org</content-web>"
				+ "<content-email>e@x.org</content-email><content-address>Street 1</content-address>"
				+ "<content-image>3.png</content-image><hr/><content-button>1-0-1</content-button></div>");
		// a value ends at the first end tag inside it ("dropped"); the button reads "type-category-item"
		assertEquals("[+1 2, w.org, e@x.org, Street 1, Café Louvre, Unknown distance, After]", GuideRun.texts(rows).toString());
		// The first four rows are phone, web, email and address, each checked for its icon
		// resource.
		int[] icons = {R.drawable.icon_phone, R.drawable.icon_web, R.drawable.icon_email, R.drawable.icon_address};
		for (int i = 0; i < 4; i++) {
			ImageView icon = rows.getChildAt(i).findViewById(R.id.image);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		// The image's path is the app's data path followed by the file name given in
		// content-image.
		String image = ((GuideApp) activity.getApplication()).getDataPath() + "/3.png";
		assertNotNull(((ImageView) rows.getChildAt(4)).getDrawable());
		rows.getChildAt(4).performClick();
		// Tapping the image starts an activity that receives that path as "image_path".
		assertEquals(image, shadowOf(activity).getNextStartedActivity().getStringExtra("image_path"));
		// Row 5 comes from the hr tag and shows the divider drawable as its background.
		assertEquals(R.drawable.attractivity_sections_divider, shadowOf(rows.getChildAt(5).getBackground()).getCreatedFromResId());
		rows.getChildAt(6).findViewById(R.id.rowLayout).performClick();
		// The button's "1-0-1" opens item 1 of the first attraction record; assertSame requires
		// the very same object.
		assertSame(NewsData.getAttractionRecords()[0].getItems()[1], ((AttractivityFragment) page()).getAttractivity());
	}

	@Test
	public void brokenMarkupKeepsWhatCameBefore() throws Exception {
		// content-web is never closed before the closing div, yet both values and the element
		// after the block are still shown.
		ViewGroup rows = render("<div><content-phone>1</content-phone><content-web>w</div>");
		assertEquals("[1, w, After]", GuideRun.texts(rows).toString());
	}
}
