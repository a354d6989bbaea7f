/*
 * Image loader callback for a vehicle row: when a drawable arrives, it looks up the icon tagged
 * with this vehicle in the list view and sets the image; no match or a null drawable leaves the
 * row unchanged.
 */
package com.sylavan.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sylavan.imageloader.DrawableCallback;

final class VehicleImageCallback implements DrawableCallback {
	final VehicleAdapter adapter;
	private final VehicleListActivity.Vehicle vehicle;

	VehicleImageCallback(VehicleAdapter adapter, VehicleListActivity.Vehicle vehicle) {
		this.adapter = adapter;
		this.vehicle = vehicle;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable) {
		ImageView iconView = (ImageView) adapter.activity.listView
				.findViewWithTag(vehicle);
		if (iconView != null && drawable != null) {
			iconView.setImageDrawable(drawable);
		}
	}
}
