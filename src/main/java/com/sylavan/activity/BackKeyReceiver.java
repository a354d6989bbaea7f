/*
 * Broadcast receiver that turns any intent it receives into a back press on the main group it was
 * created for.
 */
package com.sylavan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BackKeyReceiver extends BroadcastReceiver {
	final MainGroup group;

	BackKeyReceiver(MainGroup group) {
		this.group = group;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.group.onBackPressed();
	}
}
