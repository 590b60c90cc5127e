/*
 * Keeps every navigation inside the WebView that requested it.
 */
package com.torvavel.rapid.open;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WwebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (view != null) {
            // A null request becomes the text "null" through String.valueOf, and a null view loads
            // nothing.
            view.loadUrl(String.valueOf(request == null ? null : request.getUrl()));
        }
        // Returning true cancels the original navigation, so the only load is the one started
        // above.
        return true;
    }
}
