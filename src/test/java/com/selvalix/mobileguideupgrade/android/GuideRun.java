package com.selvalix.mobileguideupgrade.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvalix.mobileguideupgrade.stub.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts the content server stand-in, points the app's server settings at it, and
 * runs MainActivity until the guide is loaded.
 */
public final class GuideRun {

	public final ContentServer server = new ContentServer();

	/** Starts the stand-in serving the bundled guide (version 1) and points the app at it. */
	public GuideRun() throws Exception {
		String url = server.start();
		server.setGuidePackage("sampleguide", 1, 1, Files.readAllBytes(new File("src/main/assets/data.zip").toPath()));
		Context app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("update_server", url).putString("download_server", url).commit();
	}

	public ActivityController<MainActivity> controller;

	/** Builds MainActivity as its host would and waits until the guide is shown. */
	public MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return waitLoaded(controller.get());
	}

	/** Waits until the activity shows the loaded guide. */
	public static MainActivity waitLoaded(MainActivity activity) {
		idleUntil(() -> ((GuideApp) activity.getApplication()).isDataLoaded() && activity.searchEditText != null);
		return activity;
	}

	/** Runs the main looper, letting background work finish, until the condition holds (20 s at most). */
	public static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts of every shown TextView below the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	public void stop() {
		server.stop();
	}
}
