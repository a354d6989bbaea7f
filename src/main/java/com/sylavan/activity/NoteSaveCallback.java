/*
 * When a phone number in a favorite's note is clicked, it logs the call and adds a history item
 * built from that entry to the application.
 */
package com.sylavan.activity;

import com.sylavan.MyApplication;
import com.sylavan.view.LinkClickListener;

final class NoteSaveCallback implements LinkClickListener {
	final FavoriteAdapter adapter;
	private final FavoriteEntry entry;
	
	NoteSaveCallback(FavoriteAdapter adapter, FavoriteEntry entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public final void onPhoneClick(String phone) {
		MyApplication app = (MyApplication) this.adapter.activity.getApplication();
	
		// Passes the entry's photo field as the name argument of logCall.
		MyApplication.logCall(entry.photo, phone);
		app.addHistory(new HistoryItem(entry));
	}
}
