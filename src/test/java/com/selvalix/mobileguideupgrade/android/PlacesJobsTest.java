/*
 * Drives the attractions list, place detail, trips and services through MainActivity with the
 * bundled guide. Each test starts a fresh server and activity in start; stop restores the default
 * time zone and stops the server. find and tap locate views by their exact text. page waits until
 * the top fragment is shown, and menu opens a sidebar entry. pick answers list dialogs and returns
 * their options, and locate simulates a GPS fix. started and copied read the intents that were
 * fired and the clipboard text with the latest toast, so each page can be checked as one
 * "|"-joined string.
 */
package com.selvalix.mobileguideupgrade.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ScheduleTest;

/** Attractions, place detail, trips and services, run from MainActivity with the bundled guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-normal")
public class PlacesJobsTest {

	/**
	 * The time zone is captured when the instance is built, before a test can change it, so stop
	 * can restore it.
	 */
	final TimeZone zone = TimeZone.getDefault();
	GuideRun run;
	MainActivity a;

	@Before
	public void start() throws Exception {
		run = new GuideRun();
		a = run.start();
	}

	@After
	public void stop() {
		TimeZone.setDefault(zone);
		run.stop();
	}

	/**
	 * Joining with "|" lets a whole page be compared in a single assertion.
	 */
	static String text(View v) {
		return String.join("|", GuideRun.texts(v));
	}

	/**
	 * The search is depth-first in layout order and returns the first TextView whose text matches
	 * exactly, or null when none matches.
	 */
	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the view showing the text, or the list row holding it. */
	static void tap(View page, String text) {
		View v = find(page, text);
		// The text must be shown, because the walk starts from find's result. It climbs to the
		// nearest ancestor with a click listener or to a row sitting directly in an AdapterView.
		while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		if (v.hasOnClickListeners()) {
			v.performClick();
		} else {
			AdapterView list = (AdapterView) v.getParent();
			// A row has no click listener of its own, so the click goes through the list with the
			// row's position and id 0.
			list.performItemClick(v, list.getPositionForView(v), 0);
		}
		shadowOf(getMainLooper()).idle();
	}

	/** The top page once it is shown (a list once loaded). */
	View page() {
		// The wait lasts until the fragment has a view and, for a list fragment, an adapter,
		// because the list loads after the page appears.
		GuideRun.idleUntil(() -> {
			Fragment f = a.navigator.peek().fragment;
			return f.getView() != null && (!(f instanceof ListFragment) || ((ListFragment) f).getListAdapter() != null);
		});
		return a.navigator.peek().fragment.getView();
	}

	View menu(String title) {
		View v = a.searchEditText;
		while (!(v instanceof ListView)) {
			v = (View) v.getParent();
		}
		ListView sidebar = (ListView) v;
		// Each row is built with getView just to read its texts; the loop ends only when a row
		// shows the title.
		for (int i = 0;; i++) {
			v = sidebar.getAdapter().getView(i, null, sidebar);
			if (GuideRun.texts(v).contains(title)) {
				sidebar.performItemClick(v, i, i);
				return page();
			}
		}
	}

	void locate() {
		Location l = new Location("gps");
		// At this fix Old Town Square is 0 m away and the other places get the distances the tests
		// expect.
		l.setLatitude(50.087451);
		l.setLongitude(14.420671);
		shadowOf((LocationManager) a.getSystemService("location")).simulateLocation(l);
		shadowOf(getMainLooper()).idle();
	}

	/** Taps the text (null: none), picks an option of the latest list dialog and returns its choices. */
	String pick(View page, String text, int option) {
		if (text != null) {
			tap(page, text);
		}
		// The latest dialog must be an AlertDialog with a list, whether the tap opened it or an
		// earlier pick did.
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		String choices = "";
		for (int i = 0; i < list.getCount(); i++) {
			// Each option is followed by a comma, giving strings such as "Copy,Navigate,".
			choices += list.getItemAtPosition(i) + ",";
		}
		list.performItemClick(null, option, option);
		shadowOf(getMainLooper()).idle();
		return choices;
	}

	String started() {
		// getNextStartedActivity consumes the intent, so every call reads the next activity
		// started.
		Intent i = shadowOf(a).getNextStartedActivity();
		return i.getAction() + " " + i.getDataString();
	}

	String copied() {
		return ((ClipboardManager) a.getSystemService("clipboard")).getText() + " " + ShadowToast.getTextOfLatestToast();
	}

	/** Picks 10 July 2024 (week 28) in the page's date picker and returns the answer shown. */
	String pickDay(View page) {
		tap(page, "Pick a day");
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 6 is July.
		picker.updateDate(2024, 6, 10);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// The answer appears in a new dialog, whose texts are returned.
		return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	@Test
	public void attractionsShowSectionsByDistanceWithAFilter() {
		View p = menu("Attractions");
		// Without a location every row shows "Unknown distance", and Café Louvre comes before Old
		// Town Square.
		assertEquals("Sights|Café Louvre|Unknown distance|Old Town Square|Unknown distance|Museums|National Museum|Unknown distance", text(p));
		locate();
		String museums = "Museums|National Museum|Distance 1.18 km.";
		// Once located, rows within each section are sorted by distance and show it.
		assertEquals("Sights|Old Town Square|Distance 0 m.|Café Louvre|Distance 633 m.|" + museums, text(p));
		View filter = a.findViewById(R.id.rightButton);
		filter.performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("All|Sights|Museums", text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
		// The bubble lists All at 0, Sights at 1 and Museums at 2, so 2 keeps only the museums
		// section.
		pickBubble(2);
		assertEquals(museums, text(p));
		filter.performClick();
		shadowOf(getMainLooper()).idle();
		pickBubble(0);
		assertEquals("Sights|Old Town Square|Distance 0 m.|Café Louvre|Distance 633 m.|" + museums, text(p));
		tap(p, "Old Town Square");
		assertEquals("Old Town Square", GuideRun.texts(page()).get(0));
		// menu entry 9 names the museums only: one section, no filter
		assertEquals(museums, text(menu("Museums")));
		assertEquals(View.INVISIBLE, filter.getVisibility());
	}

	@Test
	public void listFilterTappedWithoutSectionsStaysUsable() {
		menu("Attractions");
		ListFragment list = (ListFragment) a.navigator.peek().fragment;
		ListAdapter sections = list.getListAdapter();
		// The listener is created while the adapter exists; the first click with no adapter must
		// not stop a later click from opening the filter.
		View.OnClickListener filter = new ListFilterClickListener(a, list, true);
		list.setListAdapter(null);
		filter.onClick(a.findViewById(R.id.rightButton));
		list.setListAdapter(sections);
		filter.onClick(a.findViewById(R.id.rightButton));
		shadowOf(getMainLooper()).idle();
		assertEquals("All|Sights|Museums", text(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
	}

	static void pickBubble(int position) {
		View v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		while (!(v instanceof ListView)) {
			// The walk follows the last child at each level until it reaches the dialog's
			// ListView.
			v = ((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1);
		}
		((ListView) v).performItemClick(null, position, position);
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void placeDetailShowsEveryBlockAndItsActions() {
		ScheduleTest.at(720);
		// Sunday has no hours in this guide, so the status line depends on the current weekday.
		String now = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "Closed now" : "Open now";
		tap(menu("Attractions"), "Old Town Square");
		View p = page();
		String shown = text(p);
		assertTrue(shown, shown.startsWith("Old Town Square|"));
		assertTrue(shown, shown.contains("|The heart of the old town.\n\nMarkets are held here in winter.|It is free to enter."
				+ "|Old Town Square 1, Prague|+420 123 456 789|info@example.org|www.example.org"
				+ "|Café Louvre|Unknown distance|Golden Pear|Unknown distance|National Museum|Unknown distance|Royal Route|2.5 km, easy"
				+ "|Prices|Ticket|Price|Adult|10 EUR|Child|5 EUR|Free on Mondays|Facts|- Founded in the 12th century|- The clock is 600 years old|"
				+ now + "|From 1.1. to 31.12.:|Monday|9:00 - 18:00|"));
		assertTrue(shown, shown.endsWith("|Saturday|10:00 - 14:00|15:00 - 26:00|Sunday|closed|Pick a day|Navigate"));

		Gallery gallery = p.findViewById(R.id.gallery);
		// The first gallery image starts ImageActivity with the path of 1.png in the data folder.
		gallery.performItemClick(gallery.getSelectedView(), 0, 0);
		Intent image = shadowOf(a).getNextStartedActivity();
		assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
		File file = new File(image.getStringExtra("image_path"));
		assertTrue(file.getName().equals("1.png") && file.exists());

		assertEquals("Copy,Navigate,", pick(p, "Old Town Square 1, Prague", 0));
		assertEquals("Old Town Square 1, Prague Text copied", copied());
		// Option 1 opens the travel mode list; choosing Walking gives mode=w, and the later
		// Navigate button with Driving gives mode=d.
		pick(p, "Old Town Square 1, Prague", 1);
		assertEquals("Driving,Walking,", pick(p, null, 1));
		assertEquals("android.intent.action.VIEW google.navigation:mode=w&q=50.087452,14.420671", started());
		assertEquals("Call,Send SMS,Copy,", pick(p, "+420 123 456 789", 0));
		assertEquals("android.intent.action.CALL tel:+420 123 456 789", started());
		pick(p, "+420 123 456 789", 1);
		assertEquals("android.intent.action.VIEW sms:+420 123 456 789", started());
		pick(p, "+420 123 456 789", 2);
		assertEquals("+420 123 456 789 Text copied", copied());
		assertEquals("Write e-mail,Copy,", pick(p, "info@example.org", 0));
		assertEquals("android.intent.action.SENDTO mailto:info@example.org", started());
		pick(p, "info@example.org", 1);
		assertEquals("info@example.org Text copied", copied());
		assertEquals("Open,Copy,", pick(p, "www.example.org", 0));
		assertEquals("android.intent.action.VIEW http://www.example.org", started());
		pick(p, "www.example.org", 1);
		assertEquals("www.example.org Text copied", copied());
		tap(p, "Navigate");
		assertEquals("Driving,Walking,", pick(p, null, 0));
		assertEquals("android.intent.action.VIEW google.navigation:mode=d&q=50.087452,14.420671", started());

		assertTrue(pickDay(p).startsWith("10.07.2024|From 1.1. to 31.12.:|Monday|9:00 - 18:00|"));

		tap(p, "Royal Route");
		assertEquals(PageType.TRIP_DETAIL, a.navigator.peek().action);
		// Back from the trip returns to the place page, which page() waits for before the next
		// tap.
		a.onBackPressed();
		tap(page(), "National Museum");
		p = page();
		assertEquals("National Museum", GuideRun.texts(p).get(0));
		// the museum's rules leave even weeks of July without hours
		assertEquals("10.07.2024|Opening hours unavailable|OK", pickDay(p));
		tap(p, "Show on map");
		assertEquals(PageType.MAP, a.navigator.peek().action);
	}

	@Test
	public void tripsShowLengthAndColouredDifficultyThenStops() {
		View p = menu("Trips");
		assertEquals("Walks|Royal Route|2.5 km, easy", text(p));
		Spanned snippet = (Spanned) ((TextView) find(p, "2.5 km, easy")).getText();
		// The first colour span covers the word "easy"; 0xff008000 is an opaque green.
		ForegroundColorSpan colour = snippet.getSpans(0, snippet.length(), ForegroundColorSpan.class)[0];
		assertEquals("easy " + 0xff008000, snippet.subSequence(snippet.getSpanStart(colour), snippet.getSpanEnd(colour)) + " " + colour.getForegroundColor());
		tap(p, "Royal Route");
		assertEquals("Royal Route|Show on map|A walk from the museum to the square.|Café Louvre|Unknown distance"
				+ "|National Museum|Unknown distance|Old Town Square|Unknown distance|Navigate", text(page()));
	}

	@Test
	public void servicesShowSectionsWithDistances() {
		View p = menu("Services");
		locate();
		// Services keep their sections and show distances from the simulated location.
		assertEquals("Restaurants|Golden Pear|Distance 308 m.|Pharmacies|Central Pharmacy|Distance 493 m.", text(p));
		tap(p, "Golden Pear");
		assertEquals(PageType.SERVICE_DETAIL, a.navigator.peek().action);
		assertEquals("Golden Pear|Show on map|+420 222 333 444|Navigate", text(page()));
	}
}
