package com.sylavan.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * Lets the back key step back through web history before leaving the page.
 */
final class WebBackKeyListener implements View.OnKeyListener {
	final BaseWebActivity activity;
	private final WebView webView;
	
	WebBackKeyListener(BaseWebActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	// Back key navigates the web history while possible
	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		// Returning false lets the key reach the activity.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (webView.canGoBack())) {
			webView.goBack();
			return true;
		}
		return false;
	}
}
