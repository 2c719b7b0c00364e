/*
 * Cancel button of the unpack error dialog: it drops the retry and has the download task load the
 * data files already in its unpack directory.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class CancelUnpackClickListener implements DialogInterface.OnClickListener {
	final UnpackErrorRunnable parent;
	
	CancelUnpackClickListener(final UnpackErrorRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.parent.task.cancelUpdate();
	}
	
}
