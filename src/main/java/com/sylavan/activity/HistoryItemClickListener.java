package com.sylavan.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.sylavan.MyApplication;
import com.sylavan.imageloader.AppUtils;

/**
 * Tapping an entry with a phone number opens the dialer and adds a fresh copy of the entry, so the
 * call appears again as a new history item.
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryActivity activity;
	
	HistoryItemClickListener(HistoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		HistoryItem pl = activity.adapter.getRecord(paramInt);
		// Entries without a phone number do nothing when tapped.
		if (!AppUtils.isEmpty(pl.phone)) {
			activity.getApplication();
			MyApplication.logCall(pl.getName(), pl.getPhone());
			Intent myIntentDial = new Intent("android.intent.action.DIAL",Uri.parse("tel:" + pl.phone)); 
			activity.startActivity(myIntentDial);
			// The copy takes a new saved time and leaves rowId unset, so it is stored as a
			// separate record.
			HistoryItem npl = new HistoryItem(pl);
			activity.adapter.addRecord(npl);
		}
	}

}
