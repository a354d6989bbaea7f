/*
 * Stand-in for the map SDK's overlay (the SDK is served by no registry here): drawn by the
 * MapView, and offered its taps.
 */
package com.baidu.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** True when the tap is taken. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
