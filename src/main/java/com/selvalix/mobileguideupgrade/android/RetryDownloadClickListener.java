/*
 * Try again button of the download error dialog: starts a fresh download through
 * GuideApp.downloadUpdate with the failed task's handler, size, directories, data file and
 * activity.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class RetryDownloadClickListener implements DialogInterface.OnClickListener {

	final DownloadErrorRunnable parent;
	
	RetryDownloadClickListener(final DownloadErrorRunnable parent) {
		this.parent = parent;
	}
	
	@Override
    public final void onClick(final DialogInterface dialog, final int which) {
		parent.task.app.downloadUpdate(this.parent.task.handler, parent.task.sizeKb, parent.task.downloadDir, parent.task.unpackDir, parent.task.dataFile, parent.task.activity);
    }

}
