/*
 * Button handler that asks the find-map activity to update its own location, passing true.
 */
package com.sylavan.activity;

import android.view.View;

final class LocateClickListener implements View.OnClickListener {
	final FindMapActivity activity;
	
	LocateClickListener(FindMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.updateMyLocation(true);
	}

}
