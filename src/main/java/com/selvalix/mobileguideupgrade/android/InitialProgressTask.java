/*
 * Progress tick that ProgressMediaPlayer.start schedules at once; its run comes from ProgressTask.
 */
package com.selvalix.mobileguideupgrade.android;

final class InitialProgressTask extends ProgressTask {

	final ProgressMediaPlayer player;
	
	InitialProgressTask(final ProgressMediaPlayer player) {
		super(player);
		this.player = player;
	}
	
}
