/*
 * Refreshes the vehicle search after the service type changes, but only while the finder tab is
 * selected, by posting message 0 to the activity's handler.
 */
package com.sylavan.activity;

import com.sylavan.R;
import com.sylavan.view.ActionCallback;

final class ServiceTypeChangeListener implements ActionCallback {
	final FindMapActivity activity;
	
	ServiceTypeChangeListener(FindMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void perform() {
		if(activity.getMainActivity().getCheckedTabId() == R.id.radio_finder) activity.handler.sendEmptyMessage(0);
	}
}
