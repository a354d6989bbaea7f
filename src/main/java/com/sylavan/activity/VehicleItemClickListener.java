/*
 * Opens the map screen for the tapped vehicle, passing the Vehicle at that adapter position as the
 * intent extra named vehicle.
 */
package com.sylavan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class VehicleItemClickListener implements AdapterView.OnItemClickListener {
	final VehicleListActivity activity;

	VehicleItemClickListener(VehicleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(this.activity, FromListMapActivity.class);
		VehicleListActivity.Vehicle vehicle = this.activity.adapter.getVehicle(position);
		intent.putExtra("vehicle", vehicle);
		this.activity.startActivity(intent);
	}
}
