/*
 * Stops and releases the player when the audio dialog is cancelled by the user or by
 * CompletionDismissListener, so the player cannot be used afterwards.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;
import android.media.MediaPlayer;

final class PlayerCancelListener implements DialogInterface.OnCancelListener {

	final MediaPlayer player;
	
	PlayerCancelListener(final MediaPlayer player) {
		this.player = player;
	}
	
	@Override
	public final void onCancel(final DialogInterface dialog) {
		player.stop();
		player.release();
	}

}
