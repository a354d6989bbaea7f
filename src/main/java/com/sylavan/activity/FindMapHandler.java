/*
 * Turns message 0 into a vehicle search on the handler's thread; any other message code is
 * ignored.
 */
package com.sylavan.activity;

import android.os.Handler;
import android.os.Message;

final class FindMapHandler extends Handler {
	final FindMapActivity activity;
	
	FindMapHandler(FindMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
			case 0:
				activity.searchVehicles();
				break;
		}
	}

}
