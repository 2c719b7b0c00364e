/*
 * Lets the user drag the audio seek bar: touching it pauses playback if it was playing, and
 * lifting the finger seeks to the bar's position and resumes only in that case.
 */
package com.selvalix.mobileguideupgrade.android;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

final class SeekTouchListener implements View.OnTouchListener {

	final MediaPlayer player;
	final SeekBar seekBar;
	private boolean resumeAfterTouch;
	
	SeekTouchListener(final MediaPlayer player, final SeekBar seekBar) {
		this.player = player;
		this.seekBar = seekBar;
		this.resumeAfterTouch = false;
	}
	
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		switch ( event.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				if ( player.isPlaying() ) {
					player.pause();
					resumeAfterTouch = true;
				} else {
					resumeAfterTouch = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				player.seekTo(seekBar.getProgress());
				if ( resumeAfterTouch ) {
					player.start();
				}
				break;
		}
		// Returning false lets the SeekBar handle the touch too, so it moves the thumb and its
		// progress is current by ACTION_UP.
		return false;
	}

}
