/*
 * Stand-in for the map SDK's projection (the SDK is served by no registry here): a plain linear
 * projection about the map's current centre and zoom level, north up. It always follows the map.
 */
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	private final MapView map;

	Projection(MapView map) {
		this.map = map;
	}

	public GeoPoint fromPixels(int x, int y) {
		double degrees = map.degreesPerPixel();
		return new GeoPoint(map.centerLatitude - (y - map.getHeight() / 2.0) * degrees,
				map.centerLongitude + (x - map.getWidth() / 2.0) * degrees);
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		double degrees = map.degreesPerPixel();
		out.x = (int) Math.round(map.getWidth() / 2.0 + (point.getLongitudeE6() / 1e6 - map.centerLongitude) / degrees);
		out.y = (int) Math.round(map.getHeight() / 2.0 - (point.getLatitudeE6() / 1e6 - map.centerLatitude) / degrees);
		return out;
	}
}
