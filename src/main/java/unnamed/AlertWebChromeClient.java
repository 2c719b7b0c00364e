/*
 * Shows the text of a page script's alert() in the app's message dialog instead of the WebView's
 * own dialog.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selvalix.mobileguideupgrade.android.AppUtils;

final class AlertWebChromeClient extends WebChromeClient {
    final WebViewFragment fragment;

    AlertWebChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
        AppUtils.showMessageDialog(message, null, fragment.getActivity());

        // Confirming right away resumes the script without waiting for the dialog, and returning
        // true stops the default alert.
        jsResult.confirm();

        return true;
    }
}
