/*
 * Stand-in for the map SDK's location manager (the SDK is served by no registry here): it hands
 * on to Android's LocationManager. Provider 0 is GPS, 1 the network.
 */
package com.baidu.mapapi;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MKLocationManager {
	private final BMapManager manager;
	private final LocationManager system;
	private final Set<String> providers = new LinkedHashSet<String>();
	/** Per listener, one forward for each provider: Android keeps one request per listener. */
	private final Map<LocationListener, List<android.location.LocationListener>> forwards = new HashMap<LocationListener, List<android.location.LocationListener>>();
	private long minInterval;
	private long maxInterval;

	MKLocationManager(BMapManager manager, LocationManager system) {
		this.manager = manager;
		this.system = system;
	}

	/** Chooses the provider for later requests; answers whether Android has it enabled. */
	public boolean enableProvider(int provider) {
		String name = provider == 0 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		providers.add(name);
		return system.isProviderEnabled(name);
	}

	public void setNotifyInternal(int minInterval, int maxInterval) {
		this.minInterval = minInterval;
		this.maxInterval = maxInterval;
	}

	public void requestLocationUpdates(final LocationListener listener) {
		removeUpdates(listener);
		List<android.location.LocationListener> list = new ArrayList<android.location.LocationListener>();
		for (String provider : providers) {
			android.location.LocationListener forward = new android.location.LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					if (manager.started) {
						listener.onLocationChanged(location);
					}
				}
			};
			list.add(forward);
			system.requestLocationUpdates(provider, minInterval, 0f, forward, Looper.getMainLooper());
		}
		forwards.put(listener, list);
	}

	public void removeUpdates(LocationListener listener) {
		List<android.location.LocationListener> list = forwards.remove(listener);
		if (list != null) {
			for (android.location.LocationListener forward : list) {
				system.removeUpdates(forward);
			}
		}
	}
}
