/*
 * Loads the page named by the "url" intent extra into the base activity's WebView, after
 * setupWebView has prepared it, under the buy_gid title.
 */
package com.sylavan.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.sylavan.R;

public class ShareShopWebView extends BaseWebActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopwebview);
		setBarTitle(R.string.buy_gid);
		setupWebView();
		webView = getWebView();
		String url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
		Log.e("test", url);
	}

}
