/*
 * Closes the audio dialog when playback reaches its end, using cancel so the dialog's cancel
 * listener also runs.
 */
package com.selvalix.mobileguideupgrade.android;

import android.app.AlertDialog;
import android.media.MediaPlayer;

final class CompletionDismissListener implements MediaPlayer.OnCompletionListener {

	final AlertDialog dialog;
	
	CompletionDismissListener(final AlertDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onCompletion(final MediaPlayer mp) {
		dialog.cancel();
	}

}
