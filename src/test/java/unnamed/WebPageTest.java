/*
 * Opens the "Web" entry of the sidebar and checks the web page fragment. The test checks the URL
 * it loads, that JavaScript is on, and that a page alert becomes a dialog titled with the message
 * whose result is confirmed. It then removes the active network and checks that the same entry
 * shows a not-connected dialog instead of adding a page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.JsResult;

import com.selvalix.mobileguideupgrade.android.GuideRun;
import com.selvalix.mobileguideupgrade.android.MainActivity;
import com.selvalix.projects.XXXZZZXXX.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** J13: the web page menu entry (WebViewFragment, AlertWebChromeClient). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-normal")
public class WebPageTest {

	@Test
	public void webPage() throws Exception {
		GuideRun run = new GuideRun();
		MainActivity activity = run.start();
		View sidebar = activity.findViewById(R.id.viewFlipper);
		TextPagesTest.tap(sidebar, "Web");
		shadowOf(activity.getMainLooper()).idle();
		List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
		// The web page is the newest fragment in the manager.
		WebViewFragment page = (WebViewFragment) pages.get(pages.size() - 1);
		ShadowWebView web = shadowOf(page.webView);
		assertEquals("https://www.example.org/", web.getLastLoadedUrl());
		assertTrue(page.webView.getSettings().getJavaScriptEnabled());

		boolean[] confirmed = {false};
		// The JsResult records the result it is given, so the test can see that the alert was
		// confirmed.
		web.getWebChromeClient().onJsAlert(page.webView, "", "Hello", new JsResult(r -> confirmed[0] = r.getResult()));
		assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(confirmed[0]);

		// With no active network info, the app treats itself as offline.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TextPagesTest.tap(sidebar, "Web");
		assertEquals("You are not connected to the internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// An unchanged fragment count shows that no new page was added while offline.
		assertEquals(pages.size(), activity.getSupportFragmentManager().getFragments().size());
		run.stop();
	}
}
