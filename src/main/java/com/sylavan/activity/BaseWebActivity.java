package com.sylavan.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sylavan.R;

/**
 * Base of the web pages: links stay in the view, a progress bar follows the load and the back key
 * steps back through the page history.
 */
public class BaseWebActivity extends BaseActivity {

	private WebView webView;

	/** Call after setContentView with a layout that holds the web view and its progress bar. */
	final void setupWebView() {
		// Call this only after setContentView; both views must be in the layout, or this throws.
		webView = (WebView) findViewById(R.id.web_view);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.web_progress);
		webView.setWebViewClient(new UrlLoadClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this, progressBar));
		webView.setOnKeyListener(new WebBackKeyListener(this, webView));
		// The left button is shown so the title bar offers back; leftButton comes from
		// BaseActivity.setContentView.
		leftButton.setVisibility(View.VISIBLE);
	}

	final WebView getWebView() {
		return webView;
	}
}
