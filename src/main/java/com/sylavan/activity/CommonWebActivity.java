package com.sylavan.activity;

import android.os.Bundle;

import com.sylavan.R;

/**
 * Web page of the "url" extra, titled with the "title" extra when there is one.
 */
public class CommonWebActivity extends BaseWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopwebview);
		String title = getIntent().getStringExtra("title");
		// Without a title extra, the layout's own title stays.
		if (title != null) {
			titleView.setText(title);
		}
		// This must follow setContentView, which finds the web view.
		setupWebView();
		getWebView().loadUrl(getIntent().getStringExtra("url"));
	}
}
