/*
 * Runs the first start with an empty data folder; the server offers only the bundled version 1, so
 * no update is offered. It checks that every file named in list.files was unpacked and that the
 * loading dialog closed. It also checks the sidebar rows in order, the built-in icons by resource
 * id and the data-folder icons by their first pixel. Finally it checks that the top page is
 * DEFAULT with the sidebar open. The tall-screen qualifiers and native graphics give real views
 * and bitmap pixels for the rows checked.
 */
package com.selvalix.mobileguideupgrade.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DefaultFragment;

/** J1: the first start unpacks the bundled guide and shows the sidebar over the DEFAULT page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp-normal")
public class FirstStartTest {

	@Test
	public void firstStartShowsTheBundledGuide() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity activity = run.start();
		String data = ((GuideApp) activity.getApplication()).getDataPath();
		// list.files holds one file name per line, each relative to the data folder.
		for (String name : Files.readAllLines(new File(data, "list.files").toPath())) {
			assertTrue(name, new File(data, name).isFile());
		}
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		View v = activity.searchEditText;
		// The search field sits inside a sidebar row, so walking up its parents reaches the
		// sidebar ListView.
		while (!(v instanceof ListView)) {
			v = (View) v.getParent();
		}
		ListView list = (ListView) v;
		assertEquals(Arrays.asList("Search", "Menu", "City", "Map", "Attractions", "Trips", "News", "Services", "About",
				"Web", "Museums", "Languages", "English", "Čeština", "Text size", "Small", "Medium", "Large", "About"),
				GuideRun.texts(list));
		// These are the resource ids expected for rows 2 to 8, City through About, in list order.
		int[] icons = {R.drawable.icon_city, R.drawable.icon_map, R.drawable.icon_attractivities, R.drawable.icon_trips,
				R.drawable.icon_events, R.drawable.icon_services, R.drawable.icon_about_app};
		for (int i = 0; i < icons.length; i++) {
			assertEquals(icons[i], shadowOf(icon(list, 2 + i)).getCreatedFromResId());
		}
		// the web and custom attractions icons and the language icons come from the data folder
		int[] colours = {0x228888, 0x886622, 0x2244aa, 0xaa2222};
		// Counting from Search at 0, row 9 is Web, 10 Museums, 12 English and 13 Čeština; rows 11
		// and 14 onward are skipped.
		int[] rows = {9, 10, 12, 13};
		for (int i = 0; i < rows.length; i++) {
			// getPixel returns ARGB, so the expected colour gets an opaque alpha: 0x228888 becomes
			// 0xff228888.
			assertEquals(0xff000000 | colours[i], ((BitmapDrawable) icon(list, rows[i])).getBitmap().getPixel(0, 0));
		}
		assertEquals(PageType.DEFAULT, activity.navigator.peek().action);
		assertTrue(activity.navigator.peek().fragment instanceof DefaultFragment);
		assertTrue(activity.isSideBarOpen());
		run.stop();
	}

	private static android.graphics.drawable.Drawable icon(ListView list, int position) {
		// getChildAt counts laid-out children only, so the list position is offset by the first
		// visible position, e.g. position 9 with first visible 0 is child 9.
		return ((ImageView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.image)).getDrawable();
	}
}
