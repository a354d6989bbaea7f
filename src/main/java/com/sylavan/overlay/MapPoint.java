package com.sylavan.overlay;

/**
 * One service type from the server: its number, its name on the slider, and its marker icon.
 */
public final class MapPoint {
	/**
	 * All fields are final, so a MapPoint never changes once built.
	 */
	public final int id;
	public final String name;
	public final String iconUrl;

	public MapPoint(int id, String name, String iconUrl) {
		this.id = id;
		this.name = name;
		this.iconUrl = iconUrl;
	}
}
