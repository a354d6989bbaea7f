/*
 * A clickable span over one auto-linked URL that reports phone numbers to the owning
 * LinkTextView's listener and then opens the URL with a VIEW intent.
 */
package com.sylavan.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class PhoneLinkSpan extends ClickableSpan {

	public String url;

	public PhoneLinkSpan(LinkTextView textView, String url) {
		this.textView = textView;
		this.url = url;
	}

	public final void onClick(View view) {
		if (textView.callback != null && url.contains("tel:")) {
			// For "tel:12345" the listener gets "12345"; the intent below is started for every
			// URL, whether tel or not.
			String phone = url.replace("tel:", "");
			textView.callback.onPhoneClick(phone.trim());
		}
		Uri uri = Uri.parse(url);
		Context context = view.getContext();
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		intent.putExtra("com.android.browser.application_id",
				context.getPackageName());
		context.startActivity(intent);
	}

	public final void updateDrawState(TextPaint ds) {
		// Not calling super drops the default underline and keeps only the link colour.
		ds.setColor(ds.linkColor);
	}

	final LinkTextView textView;
}
