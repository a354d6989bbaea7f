/*
 * A WebView with JavaScript enabled that adds a thin horizontal progress bar as a child and passes
 * itself to a WebProgressClient as its chrome client.
 */
package com.sylavan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class MyWebView extends WebView {
	ProgressBar progressBar;

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, attrs,
				android.R.attr.progressBarStyleHorizontal);

		// Full width, 8 px high, placed at x = 1, y = 1 inside the web view.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 8, 1, 1));
		progressBar.setVisibility(View.VISIBLE);
		this.addView(progressBar);
		this.setWebChromeClient(new WebProgressClient(this));

		WebSettings webSettings = this.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

	}

	/**
	 * This constructor sets up neither the progress bar nor JavaScript, leaving progressBar null.
	 */
	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

}
