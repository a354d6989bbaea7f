/*
 * Back button handler: a standalone activity takes the normal back action, while one hosted in a
 * parent group asks the group to step back instead.
 */
package com.sylavan.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	final BaseActivity activity;

	ActionClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.getParentGroup() == null) {
			this.activity.onBackPressed();
		} else {
			BaseActivity.goBackInGroup();
		}
	}
}
