/*
 * If the update prompt is cancelled rather than answered, the download is skipped and the app
 * loads its existing data files from dataDir.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnCancelListener {

	final UpdatePromptRunnable prompt;
	
	UpdateCancelListener(final UpdatePromptRunnable prompt) {
		this.prompt = prompt;
	}
	
	@Override
	public final void onCancel(final DialogInterface dialog) {
		prompt.app.loadDataFiles(prompt.handler, prompt.dataDir, prompt.dataFile);
	}

}
