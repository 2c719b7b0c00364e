package com.selvalix.mobileguideupgrade.android;

import android.os.Handler;
import android.os.Message;

/**
 * Handler dismisses loading screen and populates sidebar when loading task is done.
 *
 */
final class DismissHandler extends Handler {

	/**
	 * MainActivity.
	 */
	final MainActivity activity;

	/**
	 * Loading dialog that overlays everything.
	 */
	final LoadingDialog dialog;

	/**
	 * Constructor.
	 *
	 * @param act        MainActivity
	 * @param loadingDialog LoadingDialog
	 */
	DismissHandler(final MainActivity act, final LoadingDialog loadingDialog) {
		activity = act;
		dialog = loadingDialog;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(final Message msg) {
		// The sidebar is filled before the overlay is removed. Any message triggers this, and its
		// contents are ignored.
		activity.populateSidebar();

		// A null dialog is allowed; only the sidebar is populated then.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
