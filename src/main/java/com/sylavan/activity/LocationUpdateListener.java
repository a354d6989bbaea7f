/*
 * Copies each non-null location fix into MyApplication's static latitude and longitude, which
 * other screens read, such as the vehicle list request. A null fix keeps the previous values.
 */
package com.sylavan.activity;

import android.location.Location;
import android.util.Log;

import com.baidu.mapapi.LocationListener;
import com.sylavan.MyApplication;

final class LocationUpdateListener implements LocationListener {
	final FindMapActivity activity;
	
	LocationUpdateListener(FindMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLocationChanged(Location location) {
		if (location != null) {
			Log.e(activity.logTag, "onLocationChanged-----");
			MyApplication.latitude = location.getLatitude();
			MyApplication.longitude = location.getLongitude();
		}
	}
}
