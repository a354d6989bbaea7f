/*
 * Click handler that calls refresh on the vehicle list activity it was built with.
 */
package com.sylavan.activity;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final VehicleListActivity activity;

	RefreshClickListener(VehicleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.refresh();
	}
}
