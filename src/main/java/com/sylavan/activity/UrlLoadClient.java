/*
 * Loads every navigated URL in the same WebView; returning true keeps the system from handling the
 * link.
 */
package com.sylavan.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlLoadClient extends WebViewClient {
	final BaseWebActivity activity;
	
	UrlLoadClient(BaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView wv, String url) {
		wv.loadUrl(url);
		return true;
	}
}
