package com.sylavan.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens an SMS with the short share text, then closes the share sheet.
 */
final class ShareSmsClickListener implements View.OnClickListener {
	final MoreActivity activity;

	ShareSmsClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no number after smsto:, the user picks the recipient; sms_body prefills the text.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", this.activity.shortShareText);
		this.activity.startActivity(intent);
		this.activity.shareSection.dismiss();
	}
}
