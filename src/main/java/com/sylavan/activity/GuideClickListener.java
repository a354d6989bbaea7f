/*
 * Opens the web view on a guide page whose query carries the app's latitude and longitude, then
 * closes the shop popup.
 */
package com.sylavan.activity;

import android.content.Intent;
import android.view.View;

import com.sylavan.MyApplication;

final class GuideClickListener implements View.OnClickListener {
	final MoreActivity activity;

	GuideClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(this.activity, ShareShopWebView.class);
		// The coordinates are read from MyApplication at click time, so the page gets the position
		// stored at that moment.
		intent.putExtra("url", "http://iov.vendor.example:20080/wap/wap/gidGuide.jsp?lat="
				+ MyApplication.latitude + "&lng=" + MyApplication.longitude);
		this.activity.startActivity(intent);
		this.activity.shopSection.dismiss();
	}
}
