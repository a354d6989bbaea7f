/*
 * Opens the vehicle list for the current position and service type, after storing the map's
 * current center in savedCenter.
 */
package com.sylavan.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.sylavan.MyApplication;

final class VehicleListClickListener implements View.OnClickListener {
	final FindMapActivity activity;
	
	VehicleListClickListener(FindMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, VehicleListActivity.class);
		// The center pixel is the midpoint of the view's edges; for example, left 0 and right 480
		// give x 240. fromPixels turns that pixel into a geographic point.
		GeoPoint pt = activity.mapView.getProjection().fromPixels((activity.mapView.getLeft()+activity.mapView.getRight())/2, (activity.mapView.getTop()+activity.mapView.getBottom())/2);
		activity.savedCenter = pt;
		// The coordinates come from the last location fix stored in MyApplication, not from the
		// map center. All extras are passed as strings, and the result comes back under request
		// code 200.
		intent.putExtra("latitude",  ""+MyApplication.latitude);
		intent.putExtra("longitude", ""+MyApplication.longitude);
		intent.putExtra("serviceType", ""+activity.vehicleType);
		activity.startActivityForResult(intent, 200);
	}
}
