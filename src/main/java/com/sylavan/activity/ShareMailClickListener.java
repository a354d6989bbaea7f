package com.sylavan.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens a mail chooser with the long share text, then closes the share sheet.
 */
final class ShareMailClickListener implements View.OnClickListener {
	final MoreActivity activity;

	ShareMailClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent("android.intent.action.SEND");
		// The message/rfc822 type narrows the targets to mail apps. The chooser appears every
		// time, even when a default app is set.
		it.setType("message/rfc822");
		it.putExtra("android.intent.extra.SUBJECT", "软件分享");
		it.putExtra("android.intent.extra.TEXT", this.activity.longShareText);
		this.activity.startActivity(Intent.createChooser(it, "发送邮件"));
		this.activity.shareSection.dismiss();
	}
}
