/*
 * Callback that VehicleOverlay's onTap calls with the marker a tap hit.
 */
package com.sylavan.overlay;

public interface OnMarkerSelectedListener {
	public void onMarkerSelected(MarkerItem marker);
}
