/*
 * Stand-in for the map SDK's GeoPoint (the SDK is served by no registry here): a latitude and
 * longitude in millionths of a degree.
 */
package com.baidu.mapapi;

public class GeoPoint {
	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	/** Degrees. */
	public GeoPoint(double latitude, double longitude) {
		this((int) Math.round(latitude * 1e6), (int) Math.round(longitude * 1e6));
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
