/*
 * Mirrors web page load progress in a progress bar, hiding the bar at 100 and otherwise showing it
 * with the current value.
 */
package com.sylavan.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class ProgressChromeClient extends WebChromeClient {
	final BaseWebActivity activity;
	private final ProgressBar progressBar;

	ProgressChromeClient(BaseWebActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public final void onProgressChanged(WebView webView, int progress){
		if (progress == 100) {
			progressBar.setVisibility(View.GONE);
			return;
		}

		// Visibility is set only when the bar is hidden, e.g. 40 then 70 shows it once and then
		// only updates its value.
		if (progressBar.getVisibility() != View.VISIBLE) {
			progressBar.setVisibility(View.VISIBLE);
		}
		progressBar.setProgress(progress);
	}
}
