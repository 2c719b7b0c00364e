/*
 * Follow-up seek bar tick that ProgressTask schedules 200 ms after the one before it.
 */
package com.selvalix.mobileguideupgrade.android;

final class RepeatProgressTask extends ProgressTask {

	final ProgressTask previous;
	
	RepeatProgressTask(final ProgressTask previous) {
		super(previous.player);
		this.previous = previous;
	}
	
}
