package com.selvalix.mobileguideupgrade.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.selvalix.projects.XXXZZZXXX.R;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GuideMapFragment;
import unnamed.GuideWriter;
import unnamed.NewsData;

/** J8: the map page from the menu and from "show on map", its info windows and its filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-normal")
public class MapTest {

	/** The texts of each row of the list. */
	static List<String> rows(ListView lv) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getCount(); i++) {
			out.addAll(GuideRun.texts(lv.getAdapter().getView(i, null, lv)));
		}
		return out;
	}

	/** The texts of the rows whose radio button is checked. */
	static List<String> checked(ListView lv) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			RadioButton r = (RadioButton) v.findViewById(R.id.radio);
			if (r != null && r.isChecked()) {
				out.addAll(GuideRun.texts(v));
			}
		}
		return out;
	}

	/** Taps the first row of the list that shows the text. */
	static void tap(ListView lv, String text) {
		for (int i = 0; i < lv.getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			if (GuideRun.texts(v).contains(text)) {
				lv.performItemClick(v, i, i);
				GuideRun.idleUntil(() -> true);
				return;
			}
		}
		fail(text);
	}

	static void menu(MainActivity a, String entry) {
		tap((ListView) a.searchEditText.getParent().getParent(), entry);
	}

	static View page(MainActivity a) {
		return a.navigator.peek().fragment.getView();
	}

	static GoogleMap map(MainActivity a) {
		return ((GuideMapFragment) a.navigator.peek().fragment).getMap();
	}

	/** Each marker's title and hue. */
	static String markers(GoogleMap map) {
		List<String> out = new ArrayList<String>();
		for (Marker m : map.getMarkers()) {
			out.add(m.getTitle() + " " + m.getIcon().getHue());
		}
		return out.toString();
	}

	/** Taps the filter button of the map page. */
	static ListView filter(MainActivity a) {
		a.findViewById(R.id.rightButton).performClick();
		return ((BubbleDialog) ShadowDialog.getLatestDialog()).listView;
	}

	/** Opens a row of the list page behind a menu entry and taps "show on map". */
	static GoogleMap showOnMap(MainActivity a, String entry, String row) {
		menu(a, entry);
		GuideRun.idleUntil(() -> ((ListView) page(a).findViewById(android.R.id.list)).getCount() > 0);
		tap((ListView) page(a).findViewById(android.R.id.list), row);
		page(a).findViewById(R.id.showOnMapButton).performClick();
		GuideRun.idleUntil(() -> true);
		return map(a);
	}

	@Test
	public void mapFromMenu() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity a = run.start();
		menu(a, "Map");
		GoogleMap map = map(a);
		// the visible attraction categories, one hue each; no hidden category, no services
		assertEquals("[Old Town Square 0.0, Café Louvre 0.0, National Museum 59.833332]", markers(map));
		// the camera fits them all once the map has a size
		assertEquals(50.0832, map.getCameraPosition().target.latitude, 1e-4);

		ListView list = filter(a);
		assertEquals(Arrays.asList("Attractions", "All attractions", "Sights", "Museums", "Services",
				"All services", "Restaurants", "Pharmacies"), rows(list));
		tap(list, "Museums");
		assertEquals("[National Museum 59.833332]", markers(map));

		Marker museum = map.getMarkers().get(0);
		map.clickMarker(museum);
		View info = map.getInfoWindowView();
		assertEquals(Arrays.asList("National Museum"), GuideRun.texts(info));
		assertNotNull(((ImageView) info.findViewById(R.id.imageView)).getDrawable());
		map.clickInfoWindow(museum);
		GuideRun.idleUntil(() -> true);
		assertEquals(PageType.ATTRACTIVITY_DETAIL, a.navigator.peek().action);
		assertEquals("National Museum", GuideRun.texts(page(a)).get(0));
		run.stop();
	}

	@Test
	public void showOnMapFocusesServiceAndDrawsTrip() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity a = run.start();
		GoogleMap map = showOnMap(a, "Services", "Golden Pear");
		assertEquals("camera: lat/lng: (50.086,14.417) zoom 17.0", map.getCameraPosition().toString());
		assertTrue(markers(map).contains("Golden Pear"));

		map = showOnMap(a, "Trips", "Royal Route");
		Polyline line = map.getPolylines().get(0);
		assertEquals(1, map.getPolylines().size());
		assertEquals(Color.RED, line.getColor());
		assertEquals(4, line.getPoints().size());
		// the stops in their categories' hues, and the trip itself
		assertEquals("[National Museum 59.833332, Café Louvre 0.0, Old Town Square 0.0, Royal Route 299.16666]",
				markers(map));
		run.stop();
	}

	@Test
	public void mapsUnavailable() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity a = run.start();
		// what GuideApp.onCreate sets when the asset disable_maps_indicator is there
		GuideApp.mapsIndicatorEnabled = false;
		try {
			menu(a, "Map");
		} finally {
			GuideApp.mapsIndicatorEnabled = true;
		}
		assertEquals("Maps are unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(PageType.DEFAULT, a.navigator.peek().action);
		run.stop();
	}

	/** A filter tap that finds no map to filter leaves the filter usable once the map is shown. */
	@Test
	public void filterTapWithoutAMapStaysUsable() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity a = run.start();
		View.OnClickListener filter = new CategoryFilterClickListener(a);
		filter.onClick(a.findViewById(R.id.rightButton));
		menu(a, "Map");
		filter.onClick(a.findViewById(R.id.rightButton));
		assertTrue(ShadowDialog.getLatestDialog() instanceof BubbleDialog);
		run.stop();
	}

	/**
	 * FilterItemClickListener: rows are header 0, all attractions 1, categories 2-4, header 5, all
	 * services 6, categories 7-8; the checked rows after each choice; a tapped marker's info window
	 * comes back after the refresh.
	 */
	@Test
	public void filterPositions() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity a = run.start();
		menu(a, "Map");
		GuideMapFragment f = (GuideMapFragment) a.navigator.peek().fragment;
		f.getMap().clickMarker(f.getMap().getMarkers().get(0));
		String[] expected = {
			"1 [true, true, false] [false, false] [All attractions]",
			"3 [false, true, false] [false, false] [Museums]",
			"6 [false, false, false] [true, true] [All services]",
			"8 [false, false, false] [false, true] [Pharmacies]",
			"5 [false, false, false] [false, false] []"};
		for (String e : expected) {
			int p = Integer.parseInt(e.split(" ")[0]);
			filter(a).performItemClick(null, p, p);
			if (p == 1) {
				assertEquals("Old Town Square", f.getMap().getInfoWindowMarker().getTitle());
			}
			ListView list = filter(a);
			assertEquals(e, p + " " + Arrays.toString(f.getSectionVisible()) + " "
					+ Arrays.toString(f.getOtherVisible()) + " " + checked(list));
			ShadowDialog.getLatestDialog().dismiss();
		}
		run.stop();
	}

	/** ChoiceItemClickListener, BubbleDialog.allSectionsChecked and MainActivity's checks. */
	@Test
	public void choicesAndChecks() throws Exception {
		Map<String, byte[]> guide = GuideWriter.guide();
		NewsData.loadStrings(new ByteArrayInputStream(guide.get("data.en")));
		NewsData.loadAttractionRecords(new ByteArrayInputStream(guide.get("data.pois")));
		Activity activity = Robolectric.setupActivity(Activity.class);
		boolean[] states = {true, true, true};
		int[] forwarded = {-1};
		BubbleDialog d = new BubbleDialog(activity, new View(activity));
		d.setSections(new String[] {"A", "B", "C"}, states, (AdapterView<?> p, View v, int pos, long id) -> forwarded[0] = pos);
		d.show();
		assertTrue(BubbleDialog.allSectionsChecked(d));
		assertEquals("[All]", checked(d.listView).toString());
		d.listView.performItemClick(null, 2, 2);
		assertEquals("[false, true, false] 2 [B]", Arrays.toString(states) + " " + forwarded[0] + " " + checked(d.listView));
		assertFalse(BubbleDialog.allSectionsChecked(d));
		assertFalse(d.isShowing());
		d.listView.performItemClick(null, 0, 0);
		assertEquals("[true, true, true]", Arrays.toString(states));

		// sights, museums, hidden: a hidden category needs no check
		assertTrue(MainActivity.allVisibleChecked(new boolean[] {true, true, false}, NewsData.getAttractionRecords()));
		assertFalse(MainActivity.allVisibleChecked(new boolean[] {false, true, true}, NewsData.getAttractionRecords()));
		assertTrue(MainActivity.allChecked(new boolean[0]));
		assertFalse(MainActivity.allChecked(new boolean[] {true, false}));
		assertTrue(MainActivity.noneChecked(new boolean[] {false, false}));
		assertFalse(MainActivity.noneChecked(new boolean[] {false, true}));
	}
}
