/*
 * Stand-in for the map SDK's controller (the SDK is served by no registry here). Moves are
 * immediate; the Runnable of animateTo runs on the main thread afterwards.
 */
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MapController {
	private final MapView map;

	MapController(MapView map) {
		this.map = map;
	}

	public void setZoom(int level) {
		map.zoomLevel = level;
		map.moved();
	}

	public void setCenter(GeoPoint point) {
		map.centerLatitude = point.getLatitudeE6() / 1e6;
		map.centerLongitude = point.getLongitudeE6() / 1e6;
		map.moved();
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public void animateTo(GeoPoint point, Runnable done) {
		setCenter(point);
		new Handler(Looper.getMainLooper()).post(done);
	}
}
