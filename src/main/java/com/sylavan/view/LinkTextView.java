/*
 * A TextView whose phone numbers become clickable spans that report the number to a
 * LinkClickListener before opening it.
 */
package com.sylavan.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

public class LinkTextView extends TextView {
	 LinkClickListener callback;
	public LinkTextView(Context context) {
		this(context, null);
	}

	public LinkTextView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	/**
	 * Sets the text twice. First, phone auto-linking lets the framework mark numbers with
	 * URLSpans; then a copy of the original text gets a PhoneLinkSpan over each of those ranges.
	 */
	public final void setLinkText(CharSequence text, LinkClickListener l) {
		setAutoLinkMask(Linkify.PHONE_NUMBERS);
		setText(text);
		callback = l;
		setMovementMethod(LinkMovementMethod.getInstance());
		if (getText() instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();
			int count = urls.length;

			for (int i = 0; i < count; i++) {
				URLSpan url = urls[i];
				PhoneLinkSpan myURLSpan = new PhoneLinkSpan(this, url.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(url),
						sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			// Turning off the mask before the second setText stops the framework from adding
			// URLSpans again.
			setAutoLinkMask(0);
			setText(style);
		}
	}
}
