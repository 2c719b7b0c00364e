/*
 * Handles the download error dialog's cancel button by giving up the retry and calling the task's
 * cancelUpdate, which loads the data files from the unpack directory.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.DialogInterface;

final class CancelDownloadClickListener implements DialogInterface.OnClickListener {

	final DownloadErrorRunnable parent;
	
	CancelDownloadClickListener(final DownloadErrorRunnable parent) {
		this.parent = parent;
	}
	
	@Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.parent.task.cancelUpdate();
    }
	
}
