package com.sylavan.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Mirrors web page load progress onto the owning view's progress bar.
 */
final class WebProgressClient extends WebChromeClient {

    final MyWebView webView;

    WebProgressClient(MyWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden instead of filled; a later load shows it again.
        if (newProgress == 100) {
            this.webView.progressBar.setVisibility(View.GONE);
        } else {
            this.webView.progressBar.setVisibility(View.VISIBLE);
            this.webView.progressBar.setProgress(newProgress);
        }
    }
}
