/*
 * Asks the user whether to fetch a data update, showing its size in kilobytes. Update hands the
 * stored values to GuideApp.downloadUpdate, with cacheDir for the zip and dataDir for unpacking;
 * the cancel button and cancelling the dialog both load the current data files instead. The fields
 * are read by those three listener classes, so they must hold everything the download and load
 * paths need.
 */
package com.selvalix.mobileguideupgrade.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.ContextThemeWrapper;

import java.io.File;

import unnamed.NewsData;

final class UpdatePromptRunnable implements Runnable {

	final GuideApp app;
	final Activity activity;
	final long sizeKb;
	final Handler handler;
	final String cacheDir;
	final String dataDir;
	final File dataFile;
	
	UpdatePromptRunnable(final GuideApp app, 
			final Activity activity, 
			final long sizeKb, 
			final Handler handler,
			final String cacheDir, 
			final String dataDir,
			final File dataFile) {
		this.app = app;
		this.activity = activity;
		this.sizeKb = sizeKb;
		this.handler = handler;
		this.cacheDir = cacheDir;
		this.dataDir = dataDir;
		this.dataFile = dataFile;
	}
	
	@Override
	public final void run() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog));
		builder.setCancelable(true);
        builder.setTitle(NewsData.getString("data_update_available"));
        // Message is the file_size text, a space, the size and kB, so a sizeKb of 2048 ends with
        // 2048 kB.
        builder.setMessage(NewsData.getString("file_size") + " " + sizeKb + " kB.");
        builder.setPositiveButton(NewsData.getString("update"), new UpdateClickListener(this));
        builder.setNegativeButton(NewsData.getString("cancel"), new CancelClickListener(this));
        builder.setOnCancelListener(new UpdateCancelListener(this));
        builder.create().show();  
	}
	
}
