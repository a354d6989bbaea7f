/*
 * Tapping a history row that has a phone number logs the call, opens the dialer and adds a fresh
 * copy of the row to history.
 */
package com.sylavan.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.sylavan.MyApplication;
import com.sylavan.imageloader.AppUtils;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryActivity activity;
	
	HistoryItemClickListener(HistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		HistoryItem item = activity.adapter.getRecord(position);
		// Rows without a phone do nothing. DIAL only fills in the dialer, so the user still has to
		// place the call.
		if (!AppUtils.isEmpty(item.phone)) {
			MyApplication.logCall(item.getName(), item.getPhone());
			Intent myIntentDial = new Intent("android.intent.action.DIAL",Uri.parse("tel:" + item.phone)); 
			activity.startActivity(myIntentDial);
			// The copy gets the current time and no row id, so the old row stays and a new one is
			// added.
			HistoryItem copy = new HistoryItem(item);
			activity.adapter.addRecord(copy);
		}
	}

}
