package com.sylavan.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the sales hotline filled in, then closes the contact popup.
 */
final class SalesDialClickListener implements View.OnClickListener {
	final MoreActivity activity;

	SalesDialClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:02500000002");
		// ACTION_DIAL only fills in the dialer and the user places the call, so no call permission
		// is needed.
		Intent intent = new Intent("android.intent.action.DIAL", uri);
		this.activity.startActivity(intent);
		this.activity.contactSection.dismiss();
	}
}
