/*
 * Downloads the guide's content zip in the background, unpacks it into the unpack directory,
 * removes entries not named in the archive's list.files, and then loads the data files.
 * onPreExecute shows a non-cancelable progress dialog that ProgressUpdater advances from the
 * worker thread via runOnUiThread. A failure queues a download or unpack error dialog and sets
 * failed, which stops the end callbacks from loading data; those dialogs then retry through
 * GuideApp.downloadUpdate or load through cancelUpdate.
 */
package com.selvalix.mobileguideupgrade.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.ContextThemeWrapper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Set;

import unnamed.NewsData;

final class DataDownloadTask extends AsyncTask {

	final GuideApp app;
	final Activity activity;
	final String downloadDir;
	/**
	 * Expected download size in kilobytes, the 100 percent mark for the progress dialog.
	 */
	final long sizeKb;
	final String unpackDir;
	final Handler handler;
	final File dataFile;
    /**
     * Created in onPreExecute on the UI thread; the cancel and completion callbacks assume it
     * exists.
     */
    ProgressDialog progressDialog;
	/**
	 * Set by the worker once an error dialog has been queued, so the end callbacks leave data
	 * loading to that dialog's buttons.
	 */
	private boolean failed = false;
	
	DataDownloadTask(final GuideApp app, final Activity activity, final String downloadDir, final long sizeKb, final String unpackDir, final Handler handler, final File dataFile) {
		super();
		this.app = app;
		this.activity = activity;
		this.downloadDir = downloadDir;
		this.sizeKb = sizeKb;
		this.unpackDir = unpackDir;
		this.handler = handler;
		this.dataFile = dataFile;
	}
	
	private Void downloadData() {
		// The zip is saved under a fixed name in downloadDir and deleted after a successful unzip.
		final String downloadTo = this.downloadDir + File.separator + "data_new_update.zip";

		try {
	        // Base host comes from GuideApp.getServer with a default passed in, followed by the
	        // content download path, the app name and the app id.
	        final URL url = new URL(GuideApp.getServer(app, "download_server", "http://guide-content.example") + "/api/content/download/" + NewsData.getAppName() + "/" + NewsData.getAppId());
	        final URLConnection connection = url.openConnection();
	        connection.connect();
	        long total = 0;
	        final InputStream input = new BufferedInputStream(url.openStream());
	        final OutputStream output = new FileOutputStream(downloadTo);
	        final byte data[] = new byte[1024];
	        int count;
	        while ( ( count = input.read(data) ) != -1 ) {
	                total += count;

	                output.write(data, 0, count);
	                // Each chunk read posts a ProgressUpdater with the running byte total cast to
	                // int.
	                this.activity.runOnUiThread(new ProgressUpdater(this, (int)total));
	        }
	        output.flush();
	        output.close();
	        input.close();
	        
	        // server returns 5 (bytes) on error!
	        if ( total == 5 ) {
	                throw new Exception("Server returned error on download attempt.");
	        }
		} catch ( final Exception e ) {
			// A download failure returns before the unpack step, so only one error dialog appears.
			this.failed = true;
            activity.runOnUiThread(new DownloadErrorRunnable(this));    
            return null;
		}
		
		try {
			final FileInputStream fileInputStream = new FileInputStream(downloadTo);
			GuideApp.unzip(fileInputStream, this.unpackDir, new KeepFilesSet(this));
			
			new File(downloadTo).delete();

			// Each line of list.files is an exact name to keep; any top-level entry of unpackDir
			// not listed is deleted, so a listed a.dat stays and an unlisted old b.dat goes.
			final File listFilesFile = new File(this.unpackDir + File.separator + "list.files");
			final Set<String> filesToKeep = new HashSet<String>();
			final BufferedReader listFilesReader = new BufferedReader(new FileReader(listFilesFile));
			String currentLine;
			while ( ( currentLine = listFilesReader.readLine() ) != null ) {
				filesToKeep.add(currentLine);
			}
			listFilesReader.close();
			
			final String[] fileList = new File(this.unpackDir).list();
			for ( String fileName: fileList ) {
				if ( !filesToKeep.contains(fileName) ) {
					new File(this.unpackDir + File.separator + fileName).delete();		
				}
			}
		} catch ( final Exception e ) {
			// Unpack and cleanup failures also set failed and queue the unpack error dialog.
			this.failed = true;
            activity.runOnUiThread(new UnpackErrorRunnable(this));    
		}
		return null;
	}
	
	/**
	 * Loads the data files from unpackDir through GuideApp; the error dialogs call it when the
	 * user gives up, and the end callbacks call it when no error occurred.
	 */
	final void cancelUpdate() {
		this.app.loadDataFiles(this.handler, this.unpackDir, this.dataFile);		
	}
	
	@Override
	protected final Object doInBackground(final Object[] params) {
		return this.downloadData();
	}
	
    @Override
    protected final void onCancelled(){
            super.onCancelled();
            this.progressDialog.dismiss();
            // failed being true means an error dialog is already queued and its buttons decide
            // what happens next.
            if ( this.failed == false ) {
            	cancelUpdate();
            }
    }
    
    @Override
    protected final void onCancelled(final Object result) {
            super.onCancelled((Void) result);
            this.progressDialog.dismiss();
            if ( !this.failed ) {
            	cancelUpdate();
            }
    }

    @Override
    protected final void onPostExecute(final Object result) {
            // Normal completion dismisses the progress dialog and, with no recorded failure, loads
            // the freshly unpacked data.
            super.onPostExecute((Void) result);
            this.progressDialog.dismiss();
            if ( !this.failed ) {
            	cancelUpdate();
            }
    }
	
	@Override
	protected final void onPreExecute() {
        super.onPreExecute();
        
        this.progressDialog = new ProgressDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog));
	    // Not cancelable, so the user cannot dismiss it mid-download; max 100 because
	    // ProgressUpdater reports percent.
	    this.progressDialog.setCancelable(false);
	    this.progressDialog.setTitle(NewsData.getString("downloading_data"));
	    this.progressDialog.setMessage(NewsData.getString("please_wait"));
	    this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	    this.progressDialog.setMax(100);
	    this.progressDialog.setProgress(0);
	    this.progressDialog.show();
	}
	
}
