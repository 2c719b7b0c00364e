/*
 * Dialog button listener whose click does nothing; the activity passed in is stored but never
 * read.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {

	/**
	 * MainActivity.
	 */
	final MainActivity activity;

	/**
	 * Constructor.
	 * @param act activity
	 */
	NoOpDialogListener(final MainActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Do nothing
	}

}
