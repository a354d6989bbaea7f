/*
 * On a slider selection, takes the service type at that index, removes the map popup, sets the
 * vehicle type id and searches vehicles again.
 */
package com.sylavan.activity;

import com.sylavan.MyApplication;
import com.sylavan.overlay.MapPoint;
import com.sylavan.view.SliderListener;

final class SlideListener implements SliderListener {
	final FindMapActivity activity;
	
	SlideListener(FindMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelected(int index) {
		// Indexes past the loaded service types are ignored, e.g. index 3 with three types does
		// nothing.
		if (MyApplication.serviceTypes.size() > index) {
			this.activity.mapView.removeView(this.activity.popView);
			this.activity.vehicleType = ((MapPoint) MyApplication.serviceTypes.get(index)).id;
			System.out.println("---------------slidbutton  slided   :" + index);
			this.activity.searchVehicles();
		}
	}
}
