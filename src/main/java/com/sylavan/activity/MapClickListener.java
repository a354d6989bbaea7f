/*
 * Click listener that forwards every click on its view to the activity's onActionButtonClick.
 */
package com.sylavan.activity;

import android.view.View;

final class MapClickListener implements View.OnClickListener {
	final BaseMapActivity activity;
	
	MapClickListener(BaseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onActionButtonClick();
	}
}
