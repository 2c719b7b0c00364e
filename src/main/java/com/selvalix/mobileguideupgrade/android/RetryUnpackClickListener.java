/*
 * Try again button of the unpack error dialog; it repeats the whole update, download included, by
 * passing the failed task's settings to GuideApp.downloadUpdate.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class RetryUnpackClickListener implements DialogInterface.OnClickListener {
	final UnpackErrorRunnable parent;
	
	RetryUnpackClickListener(final UnpackErrorRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		parent.task.app.downloadUpdate(this.parent.task.handler, parent.task.sizeKb, parent.task.downloadDir, parent.task.unpackDir, parent.task.dataFile, parent.task.activity);
	}
}
