/*
 * Opens a chooser of mail apps with a fixed recipient, a fixed subject and an empty body, then
 * closes the contact popup.
 */
package com.sylavan.activity;

import android.content.Intent;
import android.view.View;

final class EmailClickListener implements View.OnClickListener {
	final MoreActivity activity;

	EmailClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent("android.intent.action.SEND");
		// The message/rfc822 type narrows the chooser to apps that handle email.
		it.setType("message/rfc822");
		it.putExtra("android.intent.extra.EMAIL", new String[] { "Example Co. <sales@vendor.example>" });
		it.putExtra("android.intent.extra.SUBJECT", "客户联系");
		it.putExtra("android.intent.extra.TEXT", "");
		this.activity.startActivity(Intent.createChooser(it, "发送邮件"));
		this.activity.contactSection.dismiss();
	}
}
