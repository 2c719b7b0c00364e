/*
 * Waits for the next global layout of a BubbleDialog's view tree, removes itself from the observer
 * so it runs only once, and then lets the dialog recompute its padding.
 */
package com.selvalix.mobileguideupgrade.android;

import android.view.ViewTreeObserver;

final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final BubbleDialog dialog;
	final ViewTreeObserver observer;
	
	OneShotLayoutListener(final BubbleDialog dialog, final ViewTreeObserver observer) {
		this.dialog = dialog;
		this.observer = observer;
	}

	@Override
	public final void onGlobalLayout() {
		observer.removeGlobalOnLayoutListener(this);
		dialog.updatePadding();
	}
}
