/*
 * Toggles the audio dialog's positive button between pausing and resuming the player, and switches
 * its label to the action the next click will take. With ProgressMediaPlayer the same calls also
 * stop or restart the seek bar timer.
 */
package com.selvalix.mobileguideupgrade.android;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;

import unnamed.NewsData;

final class PlayPauseClickListener implements View.OnClickListener {

	final MediaPlayer player;
	final Button button;
	
	PlayPauseClickListener(final MediaPlayer player, final Button button) {
		this.player = player;
		this.button = button;
	}
	
	@Override
	public final void onClick(final View v) {
		if ( player.isPlaying() ) {
			player.pause();
			button.setText(NewsData.getString("play"));
			button.invalidate();
		} else {
			player.start();
			button.setText(NewsData.getString("pause"));
			button.invalidate();
		}
	}
}
