/*
 * Opens the phone dialer with a fixed number filled in, without placing the call, then closes the
 * activity's contact popup.
 */
package com.sylavan.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialClickListener implements View.OnClickListener {
	final MoreActivity activity;

	DialClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:02500000001");
		Intent intent = new Intent("android.intent.action.DIAL", uri);
		this.activity.startActivity(intent);
		this.activity.contactSection.dismiss();
	}
}
