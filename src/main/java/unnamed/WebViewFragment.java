/*
 * Shows one URL in a WebView with JavaScript enabled. onCreateView inflates the layout, attaches
 * PageLoadWebViewClient and AlertWebChromeClient, which use the package-private webView and
 * progressBar fields, and then starts the load.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.selvalix.projects.XXXZZZXXX.R;

public final class WebViewFragment extends Fragment {
    private String url;
    WebView webView;
    ProgressBar progressBar;

    public WebViewFragment(String url) {
        this.url = url;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //noinspection ConstantConditions
        View view = inflater.inflate(R.layout.fragment_webview, null);

        webView = (WebView) view.findViewById(R.id.webView);

        // Both clients are attached before loadUrl, so the first page's callbacks reach them.
        webView.setWebViewClient(new PageLoadWebViewClient(this));
        webView.setWebChromeClient(new AlertWebChromeClient(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Indeterminate, because page progress is not tracked and the bar is only shown or hidden.
        progressBar.setIndeterminate(true);

        return view;
    }
}
