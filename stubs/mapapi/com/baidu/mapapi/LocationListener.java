/*
 * Stand-in for the map SDK (served by no registry here): receives the fixes that
 * MKLocationManager forwards from Android's LocationManager.
 */
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
