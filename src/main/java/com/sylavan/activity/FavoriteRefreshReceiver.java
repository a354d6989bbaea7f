/*
 * Broadcast receiver that, once the activity's adapter exists, reloads favorites from the database
 * and tells the list to redraw, since reload alone does not notify.
 */
package com.sylavan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FavoriteRefreshReceiver extends BroadcastReceiver {
	final FavoriteActivity activity;
	
	FavoriteRefreshReceiver(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (this.activity.adapter != null) {
			this.activity.adapter.reload();
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
