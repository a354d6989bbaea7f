/*
 * Puts an asynchronously loaded icon on one marker of the list map, then redraws the map.
 */
package com.sylavan.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sylavan.imageloader.DrawableCallback;
import com.sylavan.overlay.MarkerItem;

final class FromListMarkerIconCallback implements DrawableCallback {
	final FromListMapActivity activity;
	private final MarkerItem marker;
	
	FromListMarkerIconCallback(FromListMapActivity activity, MarkerItem marker) {
		this.activity = activity;
		this.marker = marker;
	}

	@Override
	public final void onDrawableLoaded(Drawable icon) {
		// A null result keeps the marker's current icon. The cast assumes the loader returns
		// bitmap drawables.
		if (icon != null) {
			marker.setIcon(((BitmapDrawable) icon).getBitmap());
			// postInvalidate may be called from any thread, and it queues the redraw for the UI
			// thread.
			activity.mapView.postInvalidate();
		}
	}
}
