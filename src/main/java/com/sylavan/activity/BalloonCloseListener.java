/*
 * Detaches the map's shared popup view whenever the watched view reports a change, which closes
 * the marker balloon.
 */
package com.sylavan.activity;

import com.sylavan.view.ChangeCallback;

final class BalloonCloseListener implements ChangeCallback {
	final FindMapActivity activity;
	
	BalloonCloseListener(FindMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void notifyChange() {
		activity.mapView.removeView(activity.popView);
	}
}
