package com.selvalix.mobileguideupgrade.android;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTask extends TimerTask {

	final ProgressMediaPlayer player;
	
	ProgressTask(final ProgressMediaPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public void run() {
		try {
			player.seekBar.setProgress(player.getCurrentPosition());
			
			player.progressTimer = new Timer();
			player.progressTimer.schedule(new RepeatProgressTask(this), 200);
		}  catch ( Exception ignored ) {
		}
	}
	
}
