/*
 * Click handler that shows the activity's shop popup section.
 */
package com.sylavan.activity;

import android.view.View;

final class ShopPopupShowListener implements View.OnClickListener {
	final MoreActivity activity;

	ShopPopupShowListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.shopSection.show();
	}

}
