package com.selvalix.mobileguideupgrade.android;

import android.view.View;

//CHECKSTYLE:OFF

/**
 * Listener for click on icon that opens navigation.
 *
 */
final class OptionalClickListener implements View.OnClickListener {

	/** Activity that owns listener. */
	final MainActivity activity;

	/**
	 * @param act the activity owning this listener
	 */
	OptionalClickListener(final MainActivity act) {
		activity = act;
	}

	/**
	 * This listener only opens the sidebar; clicking while it is open has no effect.
	 */
	@Override
	public final void onClick(final View v) {
		// Open the sidebar unless it is already open
		if (!activity.isSideBarOpen()) {
			activity.openSideBar();
		}
	}
}
