/*
 * Covers back-key handling, the exit prompt, page history across recreate and restart, and the
 * two-pane layout. It uses the static helpers imported from SettingsTest to tap rows and read the
 * top page. replays pushes a fixed sequence of pages with showScreen and compares what saveState
 * writes after a recreate and after a restart from saveToIntent. flipperOrder shows that the large
 * layout saves its stack in a different order.
 */
package com.selvalix.mobileguideupgrade.android;

import static com.selvalix.mobileguideupgrade.android.SettingsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.ViewGroup;

import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import unnamed.FlipperNavigator;

/** J14: back key, exit, page history over a recreate, two panes. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * Back on the root page must bring up the exit confirmation; the dialog is returned so a test
	 * can answer it.
	 */
	static AlertDialog exitDialog(MainActivity a) {
		a.onBackPressed();
		idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the application?", shadowOf(d).getTitle());
		return d;
	}

	@Test
	public void backRecreateExit() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity a = run.start();
		tap(sidebar(a), "Attractions");
		tap(list(a.navigator.peek().fragment), "Café Louvre");
		// recreate builds a new activity instance, so the activity must be fetched from the
		// controller again.
		run.controller.recreate();
		a = run.controller.get();
		idle();
		assertEquals("Café Louvre", page(a).get(0));
		a.onBackPressed();
		idle();
		List<String> t = page(a);
		// Back from the detail shows the list again: a row name is present but the detail's
		// description text is not.
		assertTrue(t.toString(), t.contains("Old Town Square") && !t.contains("A historic coffee house."));
		AlertDialog d = exitDialog(a);
		// A file in a nested cache folder checks that confirming the exit empties the whole cache,
		// subfolders included.
		File f = new File(a.getCacheDir(), "x/y");
		f.getParentFile().mkdirs();
		assertTrue(f.createNewFile());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// An empty listing means the folder x was removed too, not only the file; the shadow also
		// records that the process was killed.
		assertEquals(0, a.getCacheDir().list().length);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		run.stop();
	}

	/** Opening a row replaces the right pane; the left button pops the list. */
	@Test
	@Config(qualifiers = "large")
	public void twoPanes() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity a = run.start();
		tap(sidebar(a), "Attractions");
		FlipperNavigator fn = (FlipperNavigator) a.navigator;
		// peekTab is the list pane; page(a) reads the detail pane that each row tap replaces.
		tap(list(fn.peekTab().fragment), "Café Louvre");
		assertEquals("Café Louvre", page(a).get(0));
		tap(list(fn.peekTab().fragment), "Old Town Square");
		assertTrue(page(a).contains("Old Town Square 1, Prague"));
		a.findViewById(R.id.leftButton).performClick();
		idle();
		List<String> left = GuideRun.texts(a.findViewById(R.id.viewFlipper));
		// After the left button the list is gone: the section header "Sights" is no longer shown.
		assertTrue(left.toString(), left.contains("Attractions") && !left.contains("Sights"));
		exitDialog(a);
		// The exit prompt leaves the detail pane unchanged.
		assertEquals("Old Town Square", page(a).get(0));
		run.stop();
	}

	/** After a tablet rotation the contact rows are wrapped again at the new width. */
	@Test
	@Config(qualifiers = "large-land")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void rotation() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity a = run.start();
		tap(sidebar(a), "Attractions");
		tap(list(((FlipperNavigator) a.navigator).peekTab().fragment), "Old Town Square");
		ViewGroup c = a.navigator.peek().fragment.getView().findViewById(R.id.contactsLayout);
		int rows = c.getChildCount();
		// "+port" switches to portrait while configurationChange keeps the same activity, so c
		// still refers to the live contacts layout, which is rewrapped into more rows at the new
		// width.
		RuntimeEnvironment.setQualifiers("+port");
		run.controller.configurationChange();
		idle();
		assertTrue(rows + " rows", c.getChildCount() > rows);
		assertTrue(page(a).contains("Old Town Square 1, Prague"));
		run.stop();
	}

	/** The pages saveState writes, bottom to top. */
	static List<String> saved(MainActivity a) {
		Bundle b = new Bundle();
		a.navigator.saveState(b);
		List<String> l = new ArrayList<String>();
		// saveState writes the count under action_data_number, each page type as action_i, and an
		// optional data_i bundle; the text page index is appended only when data_i exists.
		for (int i = 0; i < b.getInt("action_data_number"); i++) {
			Bundle d = b.getBundle("data_" + i);
			l.add(b.getSerializable("action_" + i) + (d == null ? "" : " " + d.getInt("TEXT_PAGE_INDEX")));
		}
		return l;
	}

	/** Shows TEXTS, page 1, TRIPS, page 2; a recreate and a restart replay the expected stack. */
	static void replays(String... expected) throws Exception {
		GuideRun run = new GuideRun();
		MainActivity a = run.start();
		// The first pass pushes TEXTS and text page 1, the second pushes TRIPS and text page 2, on
		// top of the starting DEFAULT page.
		for (int i = 1; i < 3; i++) {
			Bundle b = new Bundle();
			b.putInt("TEXT_PAGE_INDEX", i);
			b.putInt("VERSION", 1);
			a.showScreen(i == 1 ? PageType.TEXTS : PageType.TRIPS, null);
			a.showScreen(PageType.TEXT_PAGE_DETAIL, b);
		}
		idle();
		List<String> l = Arrays.asList(expected);
		assertEquals(l, saved(a));
		run.controller.recreate();
		a = run.controller.get();
		idle();
		assertEquals(l, saved(a));
		// Restarting from the intent must rebuild the same stack, with text page 2 on top.
		Intent i = a.navigator.saveToIntent(new Intent(a, MainActivity.class));
		a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
		idle();
		assertEquals(l, saved(a));
		assertEquals("Old Town", page(a).get(0));
		run.stop();
	}

	@Test
	public void stackOrder() throws Exception {
		replays("DEFAULT", "TEXTS", "TEXT_PAGE_DETAIL 1", "TRIPS", "TEXT_PAGE_DETAIL 2");
	}

	@Test
	@Config(qualifiers = "large")
	public void flipperOrder() throws Exception {
		// In the large layout the saved order lists the tab pages first, then DEFAULT, then the
		// detail pages.
		replays("TEXTS", "TRIPS", "DEFAULT", "TEXT_PAGE_DETAIL 1", "TEXT_PAGE_DETAIL 2");
	}
}
