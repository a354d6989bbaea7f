/*
 * Back-button click handler: when the activity reports no back target it runs the system back
 * action, otherwise the static navigateBack.
 */
package com.sylavan.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final BaseMapActivity activity;
	
	BackClickListener(BaseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.getBackTarget() == null) {
			this.activity.onBackPressed();
		} else {
			BaseMapActivity.navigateBack();
		}
	}
}
