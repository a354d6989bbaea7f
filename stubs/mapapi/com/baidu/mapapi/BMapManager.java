/*
 * Stand-in for the map SDK's manager (the SDK is served by no registry here). It checks no key;
 * while it is stopped, its location manager forwards no fixes.
 */
package com.baidu.mapapi;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

public class BMapManager {
	private final Application application;
	private MKLocationManager locationManager;
	boolean started;

	public BMapManager(Application application) {
		this.application = application;
	}

	public boolean init(String key, InitListener listener) {
		LocationManager system = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
		if (system != null) {
			locationManager = new MKLocationManager(this, system);
		}
		if (listener != null) {
			listener.onInitResult(system == null ? 1 : 0);
		}
		return system != null;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
