package com.selvalix.mobileguideupgrade.android;

import unnamed.ReadyCallback;

/**
 * Callback to update action bar.
 *
 */
final class MainActivityCallback implements ReadyCallback {

	/**
	 * MainActivity.
	 */
	final MainActivity activity;

	/**
	 * Constructor.
	 * @param act activity
	 */
	MainActivityCallback(final MainActivity act) {
		activity = act;
	}

	/**
	 * Only the action buttons are refreshed when the callback fires.
	 */
	@Override
	public final void onReady() {
		activity.updateActionButtons();
	}

}
