package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {

	final UpdatePromptRunnable task;
	
	UpdateClickListener(final UpdatePromptRunnable task) {
		this.task = task;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		task.app.downloadUpdate(task.handler, task.sizeKb, task.cacheDir, task.dataDir, task.dataFile, task.activity);
	}
	
}
