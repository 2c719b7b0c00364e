/*
 * Confirms exit from a dialog button: clears the activity's app cache, then kills the app's own
 * process.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

	/**
	 * MainActivity.
	 */
	final MainActivity activity;

	/**
	 * Constructor.
	 * @param act activity
	 */
	ExitConfirmListener(final MainActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.deleteAppCache();
		// Runs last, since nothing after it executes.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
