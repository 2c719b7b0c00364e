/*
 * Checks the start-up data update against the content server and the unzip rules it relies on.
 * Each test sets the package the server offers, then starts MainActivity under Robolectric and
 * answers the dialogs that follow. It then checks which guide ends up shown: the bundled version 1
 * lists "Attractions", version 2 lists "Sightseeing". The helpers run in a fixed order: serve the
 * package, build the activity, wait for a dialog by its message prefix, press a labelled button
 * and drain the main looper. serve leaves an empty stale.txt in the data folder, so a test can see
 * whether the folder was replaced.
 */
package com.selvalix.mobileguideupgrade.android;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GuideWriter;

/** J2: the start-up data update against the content server stand-in, and the unzip rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class DataUpdateTest {
	/**
	 * A new instance is built for each test in serve and owns the server; stop shuts that server
	 * down again.
	 */
	private GuideRun run;
	private MainActivity activity;
	/**
	 * data is the app's data path; stale is the marker file created inside it before every test.
	 */
	private File data;
	private File stale;

	@Before
	public void serve() throws Exception {
		run = new GuideRun();
		data = new File(((GuideApp) RuntimeEnvironment.getApplication()).getDataPath());
		stale = new File(data, "stale.txt");
		// mkdirs must come first, because createNewFile throws an IOException when the parent
		// folder is missing.
		data.mkdirs();
		stale.createNewFile();
	}

	@After
	public void stop() {
		run.stop();
	}

	@Test
	public void updateDownloadsUnpacksAndShowsTheNewGuide() throws Exception {
		byte[] zip = zip(newer());
		// The prompt gives the size rounded up to whole kB as (length + 1023) / 1024, so 1500
		// bytes gives 2523 / 1024 = 2 kB and exactly 1024 bytes gives 1 kB.
		AlertDialog prompt = start(zip, "File size: " + (zip.length + 1023) / 1024 + " kB.");
		assertEquals("Update available", shadowOf(prompt).getTitle());
		click(prompt, BUTTON_POSITIVE, "Update");
		// This is read straight after the click, before assertShown idles, so the latest dialog is
		// still the progress dialog.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertShown("Sightseeing");
		// It is checked only after assertShown has waited for the load, so by then the download
		// and unpack have finished.
		assertFalse(progress.isShowing());
		// The marker's absence shows the old data folder was cleared, and data.texts shows the new
		// package was unpacked into it.
		assertFalse(stale.exists());
		assertTrue(new File(data, "data.texts").exists());
	}

	@Test
	public void cancelKeepsTheOldGuide() throws Exception {
		click(start(zip(newer()), "File size:"), BUTTON_NEGATIVE, "Cancel");
		assertShown("Attractions");
	}

	@Test
	public void backKeepsTheOldGuide() throws Exception {
		// Pressing back on the prompt counts as declining the update.
		start(zip(newer()), "File size:").onBackPressed();
		assertShown("Attractions");
	}

	@Test
	public void noNeedLoadsTheGuideOnHandWithoutPrompt() throws Exception {
		// With version 2 already on disk, the version the server offers is not newer, so no prompt
		// appears.
		GuideWriter.write(data, newer());
		run.server.setGuidePackage("sampleguide", 1, 2, zip(newer()));
		activity = run.start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertShown("Sightseeing");
	}

	@Test
	public void offlineLoadsTheGuideOnHandWithoutAsking() throws Exception {
		run.server.setGuidePackage("sampleguide", 1, 2, zip(newer()));
		// With no active network the app treats the device as offline and never contacts the
		// server.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		activity = run.start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertShown("Attractions");
	}

	@Test
	public void noAnswerLoadsTheGuideOnHand() throws Exception {
		// The server is stopped before the start, so the update check gets no answer; the loading
		// dialog must still close.
		run.stop();
		activity = run.start();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertShown("Attractions");
	}

	@Test
	public void unreadableGuideStillClosesTheLoadingDialog() throws Exception {
		// A one-byte data.base is not a readable guide. The activity is built directly because
		// run.start would wait for a load that never completes.
		Files.write(new File(data, "data.base").toPath(), new byte[] {1});
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GuideRun.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(((GuideApp) activity.getApplication()).isDataLoaded());
	}

	@Test
	public void newAppVersionReinstallsTheBundledGuide() throws Exception {
		GuideWriter.write(data, newer());
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// With these stored values the start reinstalls the bundled guide even though version 2
		// was on disk, deletes stale.txt and drops news_version.
		preferences.edit().putInt("project_version", 5).putInt("news_version", 3).commit();
		activity = run.start();
		assertShown("Attractions");
		assertFalse(stale.exists());
		assertFalse(preferences.contains("news_version"));
	}

	@Test
	public void unknownPackageAsksToUpdateTheApp() throws Exception {
		// A package name other than sampleguide makes the app ask the user to update the app
		// instead of the data.
		run.server.setGuidePackage("otherguide", 1, 2, zip(newer()));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Could not update data", shadowOf(dialog("Please update your guide")).getTitle());
		assertShown("Attractions");
	}

	@Test
	public void failedDownloadOffersTryAgainAndCancel() throws Exception {
		// Serving these bytes leads to the download error dialog, which offers "Try again" and
		// "Cancel".
		AlertDialog error = update("ERROR".getBytes(), "Error while downloading");
		click(error, BUTTON_POSITIVE, "Try again");
		AlertDialog again = dialog("Error while downloading");
		// "Try again" must produce a new dialog instance, which proves a second attempt ran rather
		// than the first dialog staying on screen.
		assertNotSame(error, again);
		click(again, BUTTON_NEGATIVE, "Cancel");
		assertShown("Attractions");
	}

	@Test
	public void failedUnpackOffersTryAgain() throws Exception {
		// 100 zero bytes download fine but are not a zip. The server then gets a valid package
		// before the retry, so the second attempt succeeds.
		AlertDialog error = update(new byte[100], "Error while unpacking");
		run.server.setGuidePackage("sampleguide", 1, 2, zip(newer()));
		click(error, BUTTON_POSITIVE, "Try again");
		assertShown("Sightseeing");
	}

	@Test
	public void unzipRefusesEntriesOutsideTheTargetAndMissingRequiredEntries() throws Exception {
		File target = new File(data, "unzip");
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		files.put("a.txt", new byte[] {1});
		// The third argument names entries the archive must contain; a.txt is present, so this
		// call unpacks normally.
		GuideApp.unzip(new ByteArrayInputStream(zip(files)), target.getPath(), new HashSet<String>(Set.of("a.txt")));
		assertTrue(new File(target, "a.txt").exists());
		try {
			// The archive lacks list.files, so this unzip must throw.
			GuideApp.unzip(new ByteArrayInputStream(zip(files)), target.getPath(), new HashSet<String>(Set.of("list.files")));
			fail("no list.files");
		} catch (Exception expected) {
		}
		// "../evil.txt" resolves to the parent of the target folder; the required set is null, so
		// only the path rule is exercised.
		files.put("../evil.txt", new byte[] {2});
		try {
			GuideApp.unzip(new ByteArrayInputStream(zip(files)), target.getPath(), null);
			fail("entry outside the target");
		} catch (Exception expected) {
		}
		// Nothing may be written outside the target, even though the unzip failed partway.
		assertFalse(new File(data, "evil.txt").exists());
	}

	/** The bundled guide as data version 2, its "Attractions" menu entry renamed "Sightseeing". */
	private static Map<String, byte[]> newer() {
		return GuideWriter.guide(2, "Sightseeing");
	}

	private static byte[] zip(Map<String, byte[]> files) throws Exception {
		// GuideWriter.zip writes to a File, so the bytes are read back from a temporary file.
		File file = File.createTempFile("guide", ".zip");
		GuideWriter.zip(file, files);
		return Files.readAllBytes(file.toPath());
	}

	/** Serves the package as version 2, starts MainActivity and returns the prompt. */
	private AlertDialog start(byte[] zip, String message) {
		run.server.setGuidePackage("sampleguide", 1, 2, zip);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return dialog(message);
	}

	/** Accepts the prompt for the package and returns the error dialog with the message. */
	private AlertDialog update(byte[] zip, String message) {
		click(start(zip, "File size:"), BUTTON_POSITIVE, "Update");
		return dialog(message);
	}

	private static AlertDialog dialog(String message) {
		// The wait polls until the latest alert dialog is showing with the given message prefix.
		// String.valueOf turns a null message into "null" rather than throwing.
		GuideRun.idleUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).startsWith(message);
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button, String text) {
		assertEquals(text, dialog.getButton(button).getText().toString());
		dialog.getButton(button).performClick();
		// Idling runs the work the click posted to the main looper before the next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertShown(String menuTitle) {
		// The menu texts are only read after the guide has finished loading.
		GuideRun.waitLoaded(activity);
		assertTrue(GuideRun.texts(activity.getWindow().getDecorView()).contains(menuTitle));
	}
}
