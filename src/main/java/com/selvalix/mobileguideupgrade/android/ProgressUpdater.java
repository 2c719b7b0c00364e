/*
 * Sets the download dialog's percent from a byte count on the UI thread.
 */
package com.selvalix.mobileguideupgrade.android;

final class ProgressUpdater implements Runnable {
	
	final DataDownloadTask task;
	final  int downloadedBytes;
	
	ProgressUpdater(final DataDownloadTask task, final int downloadedBytes) {
		this.task = task;
		this.downloadedBytes = downloadedBytes;
	}
		
	@Override
    public final void run() {
        // Bytes over sizeKb times 1024, scaled to percent: 512000 bytes of a 1000 kB download
        // gives 50.
        final float percentage = ((float) this.downloadedBytes / (this.task.sizeKb * 1024.0F) * 100.0F);
        task.progressDialog.setProgress(Math.round(percentage));
    }

}
