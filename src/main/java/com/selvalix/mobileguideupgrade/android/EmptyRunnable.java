/*
 * Runnable whose run does nothing; it only holds the GuideApp reference.
 */
package com.selvalix.mobileguideupgrade.android;

final class EmptyRunnable implements Runnable {
	
	final GuideApp app;
	
	EmptyRunnable(final GuideApp app) {
		this.app = app;
	}
	
	@Override
	public final void run() {
		// NOP
	}
}
