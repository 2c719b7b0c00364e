package com.selvalix.mobileguideupgrade.android;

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
			
			// The next tick goes on the same timer; once pause or stop has cancelled or cleared it,
			// scheduling fails and the ticks end.
			player.progressTimer.schedule(new RepeatProgressTask(this), 200);
		}  catch ( Exception ignored ) {
		}
	}
	
}
