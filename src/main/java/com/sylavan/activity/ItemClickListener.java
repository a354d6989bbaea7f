/*
 * Handles a tap on a favorite that has a phone number: it adds a history item to the application,
 * logs the call by name and number, and opens the dialer with a tel: URI. Entries with no phone
 * number do nothing.
 */
package com.sylavan.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.sylavan.MyApplication;
import com.sylavan.imageloader.AppUtils;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteActivity activity;
	
	ItemClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		FavoriteEntry favoriteEntry = this.activity.adapter.getRecord(position);
		if (!AppUtils.isEmpty(favoriteEntry.phone)) {
			HistoryItem historyItem = new HistoryItem(favoriteEntry);
			MyApplication app = (MyApplication) this.activity.getApplication();
			app.addHistory(historyItem);
			MyApplication.logCall(historyItem.getName(), historyItem.getPhone());
			// ACTION_DIAL only fills in the dialer; the user still places the call.
			Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + favoriteEntry.phone));
			this.activity.startActivity(intent);
		}
	}
}
