/*
 * Stand-in for the map SDK's own-position overlay (the SDK is served by no registry here): it
 * takes fixes from Android's LocationManager and draws the user's position as a dot.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MyLocationOverlay extends Overlay {
	private final LocationManager system;
	private final MapView map;
	private final List<Runnable> firstFixTasks = new ArrayList<Runnable>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private GeoPoint myLocation;
	private boolean compass;

	/** One listener per provider: Android keeps one request per listener. */
	private final android.location.LocationListener[] fixListeners = { new FixListener(), new FixListener() };

	private final class FixListener implements android.location.LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			myLocation = new GeoPoint(location.getLatitude(), location.getLongitude());
			List<Runnable> tasks = new ArrayList<Runnable>(firstFixTasks);
			firstFixTasks.clear();
			for (Runnable task : tasks) {
				task.run();
			}
			map.postInvalidate();
		}
	}

	public MyLocationOverlay(Context context, MapView map) {
		this.system = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		this.map = map;
		paint.setColor(Color.BLUE);
	}

	public boolean enableMyLocation() {
		system.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, fixListeners[0], Looper.getMainLooper());
		system.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, fixListeners[1], Looper.getMainLooper());
		return true;
	}

	public void disableMyLocation() {
		system.removeUpdates(fixListeners[0]);
		system.removeUpdates(fixListeners[1]);
	}

	/**
	 * Only stored: no compass is drawn, unlike the SDK's overlay, which draws one while it is
	 * enabled.
	 */
	public boolean enableCompass() {
		compass = true;
		return true;
	}

	public void disableCompass() {
		compass = false;
	}

	/** The last fix, null before any. */
	public GeoPoint getMyLocation() {
		return myLocation;
	}

	/** Runs the task once on the main thread at the first fix, at once when one is known. */
	public boolean runOnFirstFix(Runnable task) {
		if (myLocation != null) {
			task.run();
			return true;
		}
		firstFixTasks.add(task);
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (myLocation != null && !shadow) {
			Point point = mapView.getProjection().toPixels(myLocation, null);
			canvas.drawCircle(point.x, point.y, 8f, paint);
		}
	}
}
