/*
 * On click, pops the top tab off the activity's flipper navigator, then refreshes the action
 * buttons and sidebar selection to match the new screen.
 */
package com.selvalix.mobileguideupgrade.android;

import android.view.View;

import unnamed.FlipperNavigator;

final class MainClickListener implements View.OnClickListener {

	/**
	 * MainActivity.
	 */
	final MainActivity activity;

	/**
	 * Constructor.
	 * @param act activity
	 */
	MainClickListener(final MainActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(final View v) {
		((FlipperNavigator) activity.navigator).popTab();
		activity.updateActionButtons();
		activity.updateSidebarSelection();
	}
}
