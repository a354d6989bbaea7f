/*
 * Stand-in for the map SDK's activity (the SDK is served by no registry here): an Activity bound
 * to the manager that runs its maps.
 */
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	private BMapManager manager;

	public boolean initMapActivity(BMapManager manager) {
		this.manager = manager;
		return manager != null;
	}

	protected abstract boolean isRouteDisplayed();
}
