package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final UpdatePromptRunnable task;
	
	CancelClickListener(final UpdatePromptRunnable task) {
		this.task = task;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		task.app.loadDataFiles(task.handler, task.dataDir, task.dataFile);
	}
	
}
