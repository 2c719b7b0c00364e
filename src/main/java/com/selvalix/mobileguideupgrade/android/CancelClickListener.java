/*
 * Handles the update prompt's negative button by skipping the download and loading the existing
 * data files with the prompt's handler, directory and file.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	final UpdatePromptRunnable prompt;
	
	CancelClickListener(final UpdatePromptRunnable prompt) {
		this.prompt = prompt;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		prompt.app.loadDataFiles(prompt.handler, prompt.dataDir, prompt.dataFile);
	}
	
}
