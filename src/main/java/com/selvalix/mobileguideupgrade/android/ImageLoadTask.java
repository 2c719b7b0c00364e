/*
 * Reads an image on a background thread and wraps it in a self-contained HTML page for the image
 * activity's web view. The path comes from the launching intent's "image_path" extra. The bytes
 * are base64-encoded into a data URI inside nested divs that centre the picture with table-cell
 * layout. doInBackground keeps the page in a field, and onPostExecute, on the UI thread, hands it
 * to the web view.
 */
package com.selvalix.mobileguideupgrade.android;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Read in data from storage and build html string of image in BACKGROUND.
 *
 */
final class ImageLoadTask extends AsyncTask<Void, Void, Void> {

	/** Html to show in webview. */
	private String html;

	/** Activity. */
	final ImageActivity activity;

	/**
	 * @param act activity
	 */
	ImageLoadTask(final ImageActivity act) {
		activity = act;
	}

	/**
	 * BACKGROUND: read in data from storage and build html string.
	 * @return Void result
	 */
	private Void buildHtml() {
		final Intent intent = activity.getIntent();
		final String imagePath = intent.getStringExtra("image_path");

		try {
			if (imagePath != null) {
				InputStream is;
				if (imagePath.startsWith("file:///android_asset/")) {
					String filePath = imagePath;
					filePath = filePath.replaceFirst("file:///android_asset/", "");
					is = activity.getAssets().open(filePath);
				} else {
					is = new FileInputStream(imagePath);
				}
				final byte[] imageBytes = ImageActivity.readStream(is);
				final String base64Image = Base64.encodeToString(imageBytes, Base64.DEFAULT);
				final StringBuilder strBuilder = new StringBuilder();
				strBuilder.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
				strBuilder.append("<HTML>\n");
				strBuilder.append("<HEAD>\n");
				strBuilder
						.append("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\"/>\n");
				strBuilder.append("</HEAD>\n");
				strBuilder
						.append("<BODY style='margin: 0; padding: 0; height:100%; width:100%;'>\n");
				strBuilder
						.append("<div style='height:100%; margin-left:auto; margin-right:auto; display:table;'>\n");
				strBuilder
						.append("<div style='display:table-cell; vertical-align:middle; height:100%;'>\n");
				strBuilder.append("<div>\n");
				strBuilder.append("<img src='data:image/jpeg;base64," + base64Image + "'/>\n");
				strBuilder.append("</div>\n");
				strBuilder.append("</div>\n");
				strBuilder.append("</div>\n");
				strBuilder.append("</BODY>\n");
				strBuilder.append("</HTML>\n");
				html = strBuilder.toString();
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Builds the html in the background.
	 */
	@Override
	protected Void doInBackground(final Void... params) {
		return buildHtml();
	}

	/**
	 * Sets html data in UI thread.
	 */
	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);
		// Loads the page string directly with a null base URL and MIME type, so the image comes
		// only from the embedded data URI.
		activity.webView.loadDataWithBaseURL(null, html, null, "utf-8", null);
	}


}
