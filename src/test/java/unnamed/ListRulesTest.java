/*
 * Robolectric tests that build a small attraction guide in memory with GuideWriter, load it into
 * NewsData's static tables and check how the list adapters order, filter and position it. load
 * must run before titles or sections, because both read the loaded records from NewsData rather
 * than from the adapter's own list. The sectioned-adapter test needs no guide data: it fills
 * SectionedAdapter with plain string adapters and reads back the header rows, the item rows and
 * the view types.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvalix.mobileguideupgrade.android.GuideApp;
import com.selvalix.mobileguideupgrade.android.GuideRun;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list rules: distance order without a location, the category filter, sectioned positions. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

	/**
	 * setup() takes the activity through creation to resumed, so fragments can be committed to it
	 * and adapter rows can be inflated against it.
	 */
	final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

	/**
	 * Loads strings and attraction categories; the first holds the places Bravo (image 1.png), Alpha
	 * (no location), Charlie, Bravo.
	 */
	static Place[] load() throws Exception {
		// With one language, strings(0) on the later line writes the English table.
		GuideWriter w = new GuideWriter(new String[] {"en"}, new String[] {"English"});
		GuideWriter.Item[] items = new GuideWriter.Item[4];
		String[] titles = {"Bravo", "Alpha", "Charlie", "Bravo"};
		// Item 1 gets a null latitude, so Alpha is the one place without coordinates; all four
		// share longitude 14.0.
		for (int i = 0; i < 4; i++) {
			items[i] = new GuideWriter.Item(10, w.str(titles[i]));
			items[i].lat = i == 1 ? null : 50.0;
			items[i].lon = 14.0;
		}
		// Only the first Bravo has an image, so the recycled-row test can tell it from Alpha,
		// which has none.
		items[0].thumb = 1;
		// Only Sights holds places. The third argument is the description, which the category
		// filter matches against.
		GuideWriter.Category sights = new GuideWriter.Category(w.str("Sights"), "sights", "sights", items);
		NewsData.loadAttractionRecords(new ByteArrayInputStream(GuideWriter.records(sights,
				new GuideWriter.Category(w.str("Museums"), "museums", " Museums "),
				new GuideWriter.Category(w.str("Parks"), "parks", "parks"),
				new GuideWriter.Category(w.str("Secret"), "Hidden", "parks"),
				new GuideWriter.Category(w.str("Other"), "other", null))));
		NewsData.loadStrings(new ByteArrayInputStream(w.strings(0)));
		// Returns the items of the first loaded category, which are the places the adapters show.
		return NewsData.getAttractionRecords()[0].getItems();
	}

	/**
	 * Joins the row titles with a trailing space each. A DetailRef row is resolved by its item
	 * index in category 0 only, since every ref these tests add points there; a Place row is read
	 * directly.
	 */
	static String titles(ArrayAdapter adapter) {
		String s = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			Object o = adapter.getItem(i);
			s += (o instanceof DetailRef ? NewsData.getAttractionRecords()[0].getItems()[((DetailRef) o).getItemIndex()] : (Place) o).getTitle() + " ";
		}
		return s;
	}

	@Test
	public void withoutLocationPlacesWithCoordinatesComeFirstThenTitles() throws Exception {
		List<Place> places = Arrays.asList(load());
		// All three adapters must give the same order: places with coordinates first, sorted by
		// title (Bravo, Bravo, Charlie), then Alpha, whose null latitude gives no distance.
		ResultsAdapter results = new ResultsAdapter(activity, R.layout.attractivity_or_trip_list_item, new ArrayList());
		for (int i = 0; i < 4; i++) {
			// Arguments are type 1, category 0 and item i, the same type-category-item order that
			// NewsDataTest prints.
			results.addItem(new DetailRef(1, 0, i));
		}
		String expected = "Bravo Bravo Charlie Alpha ";
		assertEquals(expected, titles(results));
		assertEquals(expected, titles(new TripListAdapter2(activity, new ArrayList(places))));
		assertEquals(expected, titles(new NearbyServiceAdapter(activity, new ArrayList(places))));
	}

	/** A row recycled for Alpha (no image) before Bravo's image has loaded keeps Alpha's placeholder. */
	@Test
	public void recycledRowKeepsThePlaceholderOfItsNewPlace() throws Exception {
		List<Place> places = Arrays.asList(load());
		// Writes 1.png into the data directory so that Bravo's image load actually finds a file to
		// decode.
		GuideWriter.write(new File(((GuideApp) activity.getApplication()).getDataPath()), Map.of("1.png", GuideWriter.png(0xff0000)));
		ResultsAdapter results = new ResultsAdapter(activity, R.layout.attractivity_or_trip_list_item, new ArrayList());
		results.addItem(new DetailRef(1, 0, 0));
		results.addItem(new DetailRef(1, 0, 1));
		// The first two places, Bravo and Alpha, mirror the two refs given to the results adapter.
		TripListAdapter trips = new TripListAdapter(activity, R.layout.attractivity_or_trip_list_item, new ArrayList(places.subList(0, 2)));
		for (ArrayAdapter adapter : new ArrayAdapter[] {results, trips}) {
			View row = adapter.getView(0, null, null);
			// The row built for Bravo has already started loading 1.png; rebinding it to Alpha
			// must win over that late result.
			adapter.getView(1, row, null);
			ImageView image = (ImageView) row.findViewById(R.id.imageView);
			// Taken after the rebind, so this is Alpha's placeholder.
			Drawable placeholder = image.getDrawable();
			// tasks run one after another: once this one is done, both image loads are
			AsyncTask<Void, Void, Void> last = new AsyncTask<Void, Void, Void>() {
				protected Void doInBackground(Void... none) {
					return null;
				}
			}.execute();
			GuideRun.idleUntil(() -> last.getStatus() == AsyncTask.Status.FINISHED);
			// assertSame, not assertEquals: any drawable set by the finished Bravo load would be a
			// different object.
			assertSame(placeholder, image.getDrawable());
		}
	}

	String sections(String filter) {
		// Each call adds a new fragment and commits it synchronously, then waits until the list
		// adapter has been set before reading the section keys in order.
		LocationListFragment list = new LocationListFragment(filter);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
		GuideRun.idleUntil(() -> list.getListAdapter() != null);
		return list.adapter.getAdapters().keySet().toString();
	}

	@Test
	public void categoryFilterKeepsTheNamedDescriptionsAndNeverHidden() throws Exception {
		load();
		// Without a filter, every category except the one named Hidden is listed. Secret is named
		// Hidden and is left out even though its description is parks.
		assertEquals("[Sights, Museums, Parks, Other]", sections(null));
		// The filter is split on commas, trimmed and compared without case to the trimmed
		// description. That gives Museums (" Museums ") and Parks ("parks"); Other, with a null
		// description, drops out, and Secret stays out.
		assertEquals("[Museums, Parks]", sections(" museums,PARKS "));
	}

	static String rows(SectionedAdapter sa) {
		String s = "";
		for (int i = 0; i < sa.getCount(); i++) {
			// Disabled positions are the headers; for those, the header's text is shown next to
			// its item.
			s += sa.isEnabled(i) ? sa.getItem(i) + "/" + sa.getItemViewType(i) + " "
					: "[" + ((TextView) sa.getView(i, null, null).findViewById(R.id.text1)).getText() + "=" + sa.getItem(i) + "/" + sa.getItemViewType(i) + "] ";
		}
		// The view type count goes last, so the test also checks how types are renumbered.
		return s + sa.getViewTypeCount();
	}

	@Test
	public void sectionedAdapterPositionsHeadersAndRemovedSections() {
		SectionedAdapter sa = new SectionedAdapter(activity, R.layout.separated_list_section_header);
		String[][] sections = {{"A", "a1", "a2"}, {"B", "b1", "b2", "b3"}, {"C", "c1"}};
		for (String[] s : sections) {
			sa.addSection(s[0], new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.copyOfRange(s, 1, s.length)));
		}
		// Headers share type 0 and each section adapter is offset by its place: A gives 1, B 2, C
		// 3, so the count is 1 + 3 = 4.
		String all = "[A=A/0] a1/1 a2/1 [B=B/0] b1/2 b2/2 b3/2 [C=C/0] c1/3 4";
		assertEquals(all, rows(sa));
		sa.removeSection("B");
		// With B gone, C's rows shift from type 2 to type 2 in place of B and the count drops to
		// 3.
		assertEquals("[A=A/0] a1/1 a2/1 [C=C/0] c1/2 3", rows(sa));
		assertTrue(sa.isSectionRemoved("B"));
		assertEquals(2, sa.getSections().size());
		// The removed section leaves the visible sections but stays among the adapters, which is
		// what lets setActiveSection restore it in its old place.
		assertEquals(3, sa.getAdapters().size());
		sa.setActiveSection("B");
		assertEquals(all, rows(sa));
		// shown again as the list filter does it: every checked section in order
		for (String[] s : sections) {
			// Activating sections that are already shown must not duplicate or reorder them.
			sa.setActiveSection(s[0]);
		}
		assertEquals(all, rows(sa));
	}
}
