/*
 * Drives MainActivity under Robolectric: it opens Attractions, picks Café Louvre, switches the
 * sidebar to Czech and then to the large text size. Each switch finishes the activity, so restart
 * builds the next one from the intent it started. After each restart the test checks that the page
 * still shows the Czech title, and after the size switch that the sidebar text grew. Taps idle the
 * main looper so posted work runs before the assertions.
 */
package com.selvalix.mobileguideupgrade.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvalix.projects.XXXZZZXXX.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: the sidebar's language and text size items. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView sidebar(MainActivity a) {
		// The sidebar is the flipper's first child.
		return (ListView) ((ViewGroup) a.findViewById(R.id.viewFlipper)).getChildAt(0);
	}

	static List<String> page(MainActivity a) {
		return GuideRun.texts(a.findViewById(R.id.contentLayout));
	}

	/** The row of the list showing the text. */
	static View row(ListView lv, String text) {
		ListAdapter ad = lv.getAdapter();
		for (int i = 0; i < ad.getCount(); i++) {
			// The row's position is kept in its tag under R.id.text1 so tap can pass it to
			// performItemClick; if no row matches, an AssertionError naming the text is thrown.
			View v = ad.getView(i, null, lv);
			if (GuideRun.texts(v).contains(text)) {
				v.setTag(R.id.text1, i);
				return v;
			}
		}
		throw new AssertionError(text);
	}

	static void tap(ListView lv, String text) {
		View v = row(lv, text);
		int i = (Integer) v.getTag(R.id.text1);
		lv.performItemClick(v, i, i);
		idle();
	}

	/** The loaded list of a list page. */
	static ListView list(Fragment f) {
		// Waits until the fragment has set its adapter, so its rows exist before they are
		// searched.
		GuideRun.idleUntil(() -> ((ListFragment) f).getListAdapter() != null);
		return ((ListFragment) f).getListView();
	}

	/** Starts the activity the old one started, as the system would. */
	static MainActivity restart(MainActivity a) {
		assertTrue(a.isFinishing());
		MainActivity b = Robolectric.buildActivity(MainActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		idle();
		return b;
	}

	static float size(MainActivity a) {
		// Reads the "Město" row, which exists only once Czech is active.
		return ((TextView) row(sidebar(a), "Město").findViewById(R.id.text1)).getTextSize();
	}

	@Test
	public void languageAndTextSize() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity a = run.start();
		tap(sidebar(a), "Attractions");
		tap(list(a.navigator.peek().fragment), "Café Louvre");
		tap(sidebar(a), "Čeština");
		a = restart(a);
		assertEquals("Kavárna Café Louvre", page(a).get(0));
		List<String> side = GuideRun.texts(sidebar(a));
		assertTrue(side.toString(), side.contains("Město") && side.contains("Památky") && side.contains("Hledat"));
		// The size before "Velký" is tapped serves as the baseline.
		float medium = size(a);
		tap(sidebar(a), "Velký");
		a = restart(a);
		assertEquals("Kavárna Café Louvre", page(a).get(0));
		assertTrue(size(a) > medium);
		run.stop();
	}
}
