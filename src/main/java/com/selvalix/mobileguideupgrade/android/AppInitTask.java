package com.selvalix.mobileguideupgrade.android;

import android.os.AsyncTask;
import android.os.Handler;

/**
 * App Initialization Task. Checks for updates in Background thread.
 *
 */
final class AppInitTask extends AsyncTask<Void, Void, Void> {

	/**
	 * MainActivity.
	 */
	final MainActivity activity;

	/**
	 * GuideApp.
	 */
	final GuideApp app;

	/**
	 * Handler to receive a new message when update is complete.
	 */
	final Handler handler;

	/**
	 * constructor.
	 *
	 * @param act        MainActivity
	 * @param guideApp    the guide app
	 * @param dismissHandler the handler
	 */
	AppInitTask(final MainActivity act, final GuideApp guideApp, final Handler dismissHandler) {
		activity = act;
		app = guideApp;
		handler = dismissHandler;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Void doInBackground(final Void... params) {
		// Runs on the background thread. The handler is passed along so completion can be reported
		// to the thread that owns it.
		app.checkForUpdates(handler, activity);
		return null;
	}

}
