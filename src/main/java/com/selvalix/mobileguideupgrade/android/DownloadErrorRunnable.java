/*
 * Runs on the UI thread after a failed download and shows an error dialog with three exits: try
 * again starts a new download through GuideApp.downloadUpdate with the same task settings, while
 * the cancel button and cancelling the dialog both call the task's cancelUpdate to load existing
 * data.
 */
package com.selvalix.mobileguideupgrade.android;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;

import unnamed.NewsData;

final class DownloadErrorRunnable implements Runnable {

	final DataDownloadTask task;
	
	DownloadErrorRunnable(final DataDownloadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(task.activity, android.R.style.Theme_Holo_Light_Dialog));
        builder.setCancelable(true);
        builder.setTitle(NewsData.getString("could_not_update_data"));
        builder.setMessage(NewsData.getString("error_while_downloading"));
        builder.setPositiveButton(NewsData.getString("try_again"), new RetryDownloadClickListener(this));
        builder.setNegativeButton(NewsData.getString("cancel"), new CancelDownloadClickListener(this));
        builder.setOnCancelListener(new DownloadCancelListener(this));
        builder.create().show();
	}
	
}
