/*
 * When the download error dialog is cancelled, for example with the back key, the task gives up
 * and loads the data already in its unpack directory.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {

	final DownloadErrorRunnable parent;
	
	DownloadCancelListener(final DownloadErrorRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onCancel(final DialogInterface dialog) {
        this.parent.task.cancelUpdate();
    }

}
