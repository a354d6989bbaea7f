/*
 * When a phone number in a marker's note is clicked, records a history entry for the marker and
 * logs the call with that number.
 */
package com.sylavan.activity;

import com.sylavan.MyApplication;
import com.sylavan.imageloader.AppUtils;
import com.sylavan.overlay.MarkerItem;
import com.sylavan.view.LinkClickListener;

final class NoteSelectListener implements LinkClickListener {
	final MarkerSelectListener parent;
	private final MarkerItem item;
	
	NoteSelectListener(MarkerSelectListener parent, MarkerItem item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public final void onPhoneClick(String phone) {
		HistoryItem historyItem = new HistoryItem();
		historyItem.setName(item.getAddress());
		historyItem.setPhone(item.getSubtitle());
		historyItem.setAddress(item.getTitle());
		historyItem.setType(item.getDescription());
		historyItem.setSavedTime(AppUtils.getCurrentTime());
		historyItem.setNote(item.getExtra());
		historyItem.setCategory(item.getPhone());
		parent.activity.app.addHistory(historyItem);
		// Unlike PhoneClickListener, this logs the clicked number rather than the marker subtitle,
		// and it does not open the dialer.
		MyApplication.logCall(item.getAddress(), phone);
	}
}
