/*
 * Sets a loaded icon on one find-map marker and asks the map to redraw.
 */
package com.sylavan.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sylavan.imageloader.DrawableCallback;
import com.sylavan.overlay.MarkerItem;

final class MarkerIconCallback implements DrawableCallback {
	final FindMapActivity activity;
	private final MarkerItem marker;
	
	MarkerIconCallback(FindMapActivity activity, MarkerItem marker) {
		this.activity = activity;
		this.marker = marker;
	}

	@Override
	public final void onDrawableLoaded(Drawable icon) {
		// A null load keeps the old icon. postInvalidate queues the redraw, so this works off the
		// UI thread too.
		if (icon != null) {
			marker.setIcon(((BitmapDrawable) icon).getBitmap());
			activity.mapView.postInvalidate();
		}
	}

}
