/*
 * Drives the progress bar and first reveal of a WebViewFragment's page. onPageStarted shows the
 * bar, onPageFinished hides it, and the first finished page makes the web view visible, fading it
 * in when an activity is present.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvalix.projects.XXXZZZXXX.R;

final class PageLoadWebViewClient extends WebViewClient {
    final WebViewFragment fragment;

    PageLoadWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Cleared after the first finished page, so later loads never replay the fade.
     */
    private boolean firstPage = true;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets this WebView load every link itself.
        return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        fragment.progressBar.setVisibility(View.INVISIBLE);

        if (firstPage) {
            FragmentActivity activity = fragment.getActivity();

            if (activity != null) {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
                fragment.webView.setVisibility(View.VISIBLE);
                fragment.webView.startAnimation(animation);
            } else {
                // Without an activity there is no Context to load the animation, so the view is
                // only made visible.
                fragment.webView.setVisibility(View.VISIBLE);
            }

            firstPage = false;
        }

        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }
}
