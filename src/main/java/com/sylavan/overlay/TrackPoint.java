/*
 * Track point at a geographic position, with a validity flag, a colour index and a label that
 * VehicleOverlay reads.
 */
package com.sylavan.overlay;

import com.baidu.mapapi.GeoPoint;

public final class TrackPoint extends GeoPoint {
	/** 0：无效，非0：有效 */
	public int valid;
	/** 轨迹颜色下标 */
	public int colorIndex;
	public String label;
	
	protected TrackPoint() {
		super(0.0, 0.0);
	}
}
