/*
 * Link listener for a history note: when a phone number in it is tapped, it logs the call and adds
 * a copy of the record to history through the activity's adapter.
 */
package com.sylavan.activity;

import com.sylavan.MyApplication;
import com.sylavan.view.LinkClickListener;

final class NoteSaveListener implements LinkClickListener {
	final HistoryAdapter adapter;
    private final HistoryItem item;

    NoteSaveListener(HistoryAdapter adapter, HistoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onPhoneClick(String phone) {
        MyApplication.logCall(item.name, phone);
        
        //添加到历史记录
        HistoryItem newItem = new HistoryItem(item);
        adapter.activity.adapter.addRecord(newItem);
    }
}
