/*
 * Shows an image in a NoZoomControllWebView above a translucent black background, with fade
 * animations on both opening and closing. onCreate configures the view and then starts an
 * ImageLoadTask with this activity. The webView and progressBar fields are package-visible and
 * assigned before that task starts.
 */
package com.selvalix.mobileguideupgrade.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.selvalix.projects.XXXZZZXXX.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageActivity extends Activity {
	
	NoZoomControllWebView webView;
	ProgressBar progressBar;
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	/**
	 * Reads the stream to its end in 1024-byte chunks and returns all bytes, closing the input on
	 * success; an IOException returns null.
	 */
	public static byte[] readStream(InputStream is) {
	    try {
	        ByteArrayOutputStream bo = new ByteArrayOutputStream();
	        byte[] b = new byte[1024];
	        int bytesRead;
	        while ((bytesRead = is.read(b)) != -1) {
	            bo.write(b, 0, bytesRead);
	        }
	        bo.flush();
	        bo.close();
	        is.close();
	        b = bo.toByteArray();
	        return b;
	    } catch (IOException e) {
	        return null;
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		setContentView(R.layout.activity_image);
		
		webView = (NoZoomControllWebView) this.findViewById(R.id.webView);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
		
		webView.setWebViewClient(new ImageWebViewClient(this));
		
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		
		// ARGB with alpha 0x99, which is black at about 60% opacity.
		webView.setBackgroundColor(Color.parseColor("#99000000"));
		
		// Build.VERSION.SDK is parsed from a string; from API 11 (HONEYCOMB) on, the view is drawn
		// in a software layer.
		if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Started last, so the client and settings are in place before any page loads.
		new ImageLoadTask(this).execute();
		
	}
}
