/*
 * When the unpack error dialog is cancelled, the task gives up retrying and loads the data in its
 * unpack directory.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class UnpackCancelListener implements DialogInterface.OnCancelListener {
	
	final UnpackErrorRunnable parent;
	
	UnpackCancelListener(final UnpackErrorRunnable parent) {
		this.parent = parent;
	}
	@Override
	public final void onCancel(final DialogInterface dialog) {
		parent.task.cancelUpdate();
	}
}
