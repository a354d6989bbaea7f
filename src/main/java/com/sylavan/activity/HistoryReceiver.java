/*
 * On any broadcast, reloads the history data and refreshes the list. Nothing happens while the
 * activity has no adapter yet.
 */
package com.sylavan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HistoryReceiver extends BroadcastReceiver {
	final HistoryActivity activity;
	
	HistoryReceiver(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if(activity.adapter != null){
			activity.adapter.reload();
			activity.adapter.notifyDataSetChanged();
		}
	}
}
