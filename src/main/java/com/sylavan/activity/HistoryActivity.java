/*
 * Shows the history list through HistoryAdapter, with item click, long click and a right-bar clear
 * button each handled by its own listener class. HistoryReceiver is registered for the
 * "com.sylavan.refreshHistory" broadcast in onCreate and unregistered in onDestroy, so it only
 * receives while the activity exists.
 */
package com.sylavan.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.sylavan.R;
import com.sylavan.imageloader.AsyncImageLoader;

public class HistoryActivity extends BaseActivity {

	ListView listView;
	HistoryAdapter adapter;
	AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();

	private BroadcastReceiver refreshReceiver = new HistoryReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_history);
		registerReceiver(refreshReceiver, new IntentFilter(
				"com.sylavan.refreshHistory"));
		setBarTitle(R.string.title_history);
		setRightButton("清空", new ClearHistoryClickListener(this));

		listView = (ListView) findViewById(R.id.lv_history);
		adapter = new HistoryAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new HistoryLongClickListener(this));
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

}
