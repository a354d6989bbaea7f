/*
 * Opens the in-app web activity on a fixed site address with no title extra, then closes the
 * activity's contact popup.
 */
package com.sylavan.activity;

import android.content.Intent;
import android.view.View;

final class WebsiteClickListener implements View.OnClickListener {
	final MoreActivity activity;

	WebsiteClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, CommonWebActivity.class);
		intent.putExtra("url", "http://www.vendor.example/");
		this.activity.startActivity(intent);
		this.activity.contactSection.dismiss();
	}
}
