/*
 * Opens the in-app web activity on a registration page, passing both a title and a URL; unlike the
 * popup handlers, it dismisses nothing.
 */
package com.sylavan.activity;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
	final MoreActivity activity;

	RegisterClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, CommonWebActivity.class);
		intent.putExtra("title", "司机注册");
		intent.putExtra("url", "https://iov.vendor.example:20080/wap/daren/register.jsp");
		this.activity.startActivity(intent);
	}
}
