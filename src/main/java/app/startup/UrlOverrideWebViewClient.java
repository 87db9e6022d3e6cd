/*
 * Keeps every link inside the same WebView: each requested URL is loaded in that view, a null URL
 * is treated as an empty string, and true is returned even when the view is null.
 */
package app.startup;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String string) {
        if (webView != null) {
            String url = string;
            if (url == null) {
                url = "";
            }
            webView.loadUrl(url);
        }
        return true;
    }
}
