/*
 * Runnable that shows a plain message dialog over the given activity, using the
 * could_not_update_data and update_your_guide_please texts.
 */
package com.selvalix.mobileguideupgrade.android;

import android.app.Activity;

import unnamed.NewsData;

final class UpdateFailedNotifier implements Runnable {
	final GuideApp app;
	final Activity activity;
	
	UpdateFailedNotifier(final GuideApp app, final Activity activity) {
		this.app = app;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		AppUtils.showMessageDialog(NewsData.getString("could_not_update_data"), NewsData.getString("update_your_guide_please"), activity);
	}
}
