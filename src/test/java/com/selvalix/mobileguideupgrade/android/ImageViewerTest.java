/*
 * Opens the image on the City page's "Old Town" entry and captures the intent that would start
 * ImageActivity. The same intent then starts the viewer, and show checks the HTML its WebView
 * loads. show waits for the loaded page, checks the dark background and looks for the image bytes
 * embedded as base64. The same intent is then pointed at an asset to check that asset paths are
 * read too.
 */
package com.selvalix.mobileguideupgrade.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;

import com.selvalix.projects.XXXZZZXXX.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.TextPagesTest;

/** J15: ImageActivity shows the image of image_path (a file, or an asset) centred on a dark page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-normal")
public class ImageViewerTest {

	/** Starts ImageActivity and returns the page it loads once it holds the base64 of the bytes. */
	private static String show(Intent intent, byte[] image) {
		// The viewer loads asynchronously, so the wait lasts until the WebView shadow records a
		// loadDataWithBaseURL call.
		ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
		GuideRun.idleUntil(() -> shadowOf(viewer.webView).getLastLoadDataWithBaseURL() != null);
		// 0x99000000 is black with alpha 0x99, a partly transparent dark background.
		assertEquals(0x99000000, shadowOf(viewer.webView).getBackgroundColor());
		String html = shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data;
		// Flag 0 is Base64.DEFAULT; the page must embed the image bytes encoded this way.
		assertTrue(html.contains("<img src='data:image/jpeg;base64," + Base64.encodeToString(image, 0)));
		return html;
	}

	@Test
	public void imageViewer() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity activity = run.start();
		TextPagesTest.tap(activity.findViewById(R.id.viewFlipper), "City");
		TextPagesTest.tap(AboutPageTest.page(activity), "Old Town");
		ViewGroup content = AboutPageTest.page(activity).findViewById(R.id.contentLayout);
		// The child at index 2 of the content layout is the one whose click starts ImageActivity.
		content.getChildAt(2).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		String path = intent.getStringExtra("image_path");
		// The image is read from the data folder as 1.png.
		assertEquals(((GuideApp) activity.getApplication()).getDataPath() + "/1.png", path);
		assertTrue(show(intent, Files.readAllBytes(new File(path).toPath())).contains("vertical-align:middle"));

		// An asset path is also accepted; the viewer must embed the bytes of the asset's source
		// file.
		intent.putExtra("image_path", "file:///android_asset/vendor.xml");
		show(intent, Files.readAllBytes(new File("src/main/assets/vendor.xml").toPath()));
		run.stop();
	}
}
