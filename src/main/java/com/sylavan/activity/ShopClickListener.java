/*
 * Opens the web view on a fixed shop page, then dismisses the shop popup so it is closed when the
 * user returns.
 */
package com.sylavan.activity;

import android.content.Intent;
import android.view.View;

final class ShopClickListener implements View.OnClickListener {
	final MoreActivity activity;

	ShopClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, ShareShopWebView.class);
		intent.putExtra("url", "http://shop.example/");
		this.activity.startActivity(intent);
		this.activity.shopSection.dismiss();
	}
}
