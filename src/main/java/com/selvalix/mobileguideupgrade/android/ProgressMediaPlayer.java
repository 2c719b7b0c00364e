/*
 * MediaPlayer that keeps a SeekBar in step with playback by running a Timer while playing. start
 * replaces any running timer with a new one and an immediate InitialProgressTask; pause and stop
 * cancel it and clear the field, which ends the chain of rescheduled ticks.
 */
package com.selvalix.mobileguideupgrade.android;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import java.util.Timer;

final class ProgressMediaPlayer extends MediaPlayer {

	final SeekBar seekBar;
	/**
	 * Volatile because the timer thread reads it while the UI thread replaces or clears it.
	 */
	volatile Timer progressTimer = null;
	
	ProgressMediaPlayer(final SeekBar seekBar) {
		super();
		this.seekBar = seekBar;
	}
	
	@Override
	public final void pause() {
		super.pause();

		if ( progressTimer != null ) {
			progressTimer.cancel();
			progressTimer = null;
		}
	}

	@Override
	public final void start() {
		super.start();

		if ( progressTimer != null ) {
			progressTimer.cancel();
		}
		progressTimer = new Timer();
		progressTimer.schedule(new InitialProgressTask(this), 0);
	}
	
	@Override
	public final void stop() {
		super.stop();

		if ( progressTimer != null ) {
			progressTimer.cancel();
			progressTimer = null;
		}	
	}
	
}
