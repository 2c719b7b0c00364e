package com.selvalix.mobileguideupgrade.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.selvalix.projects.XXXZZZXXX.R;

/**
 * Loading dialog shows an overlay and spinner on initial app load.
 *
 */
public final class LoadingDialog extends Dialog {

	/**
	 *
	 * @param context
	 */
	public LoadingDialog(final Context context) {
		// The translucent, untitled theme lets the activity show beneath the overlay.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The spinner and overlay come entirely from the dialog_loading layout.
		setContentView(R.layout.dialog_loading);
	}

}
