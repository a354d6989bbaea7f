package com.sylavan.activity;

import android.view.View;

/**
 * Shows the shop popup.
 */
final class PopupShowListener2 implements View.OnClickListener {
	final MoreActivity activity;

	PopupShowListener2(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.shopSection.show();
	}

}
