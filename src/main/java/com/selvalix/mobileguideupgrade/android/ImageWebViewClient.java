package com.selvalix.mobileguideupgrade.android;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client that handles webview events.
 *
 */
final class ImageWebViewClient extends WebViewClient {

	/** The activity. */
	final ImageActivity activity;

	/**
	 * @param act the activity
	 */
	ImageWebViewClient(final ImageActivity act) {
		activity = act;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public final void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		// activity.progressBar must exist before the first page load, because both callbacks use
		// it.
		activity.progressBar.setVisibility(View.GONE);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String,
	 * android.graphics.Bitmap)
	 */
	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		// Shown before super runs, so the bar appears as soon as loading starts.
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

}
