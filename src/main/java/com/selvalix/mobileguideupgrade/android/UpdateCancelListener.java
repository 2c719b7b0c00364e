package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnCancelListener {

	final UpdatePromptRunnable task;
	
	UpdateCancelListener(final UpdatePromptRunnable task) {
		this.task = task;
	}
	
	@Override
	public final void onCancel(final DialogInterface dialog) {
		task.app.loadDataFiles(task.handler, task.dataDir, task.dataFile);
	}

}
