/*
 * Update button of the prompt: starts the download with cacheDir in the download directory slot
 * and dataDir in the unpack directory slot of downloadUpdate.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {

	final UpdatePromptRunnable prompt;
	
	UpdateClickListener(final UpdatePromptRunnable prompt) {
		this.prompt = prompt;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		prompt.app.downloadUpdate(prompt.handler, prompt.sizeKb, prompt.cacheDir, prompt.dataDir, prompt.dataFile, prompt.activity);
	}
	
}
