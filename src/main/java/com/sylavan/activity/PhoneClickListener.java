/*
 * Tapping the popup's phone text dials the shown number. It also records the marker in call
 * history with the same field pairing as NoteSelectListener.
 */
package com.sylavan.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.sylavan.MyApplication;
import com.sylavan.imageloader.AppUtils;
import com.sylavan.overlay.MarkerItem;

final class PhoneClickListener implements View.OnClickListener {
	final MarkerSelectListener parent;
	private final TextView phoneView;
	private final MarkerItem item;
	
	PhoneClickListener(MarkerSelectListener parent, TextView phoneView, MarkerItem item) {
		this.parent = parent;
		this.phoneView = phoneView;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// MarkerSelectListener set this text from the marker subtitle. An empty string means there
		// is no number, and then nothing happens.
		if(!"".equals(phoneView.getText().toString())){
			MyApplication.logCall(item.getAddress(),item.getSubtitle());
			// The dial uses the text on screen while the log uses the subtitle, and
			// MarkerSelectListener sets one from the other.
			Intent myIntentDial = new Intent("android.intent.action.DIAL",Uri.parse("tel:" + phoneView.getText().toString())); 
			parent.activity.startActivity(myIntentDial);
			HistoryItem historyItem = new HistoryItem();
			historyItem.setName(item.getAddress());
			historyItem.setPhone(item.getSubtitle());
			historyItem.setAddress(item.getTitle());
			historyItem.setType(item.getDescription());
			historyItem.setSavedTime(AppUtils.getCurrentTime());
			historyItem.setNote(item.getExtra());
			historyItem.setCategory(item.getPhone());
			parent.activity.app.addHistory(historyItem);
		}
	}
}
