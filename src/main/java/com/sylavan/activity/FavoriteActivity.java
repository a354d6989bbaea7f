package com.sylavan.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.sylavan.R;
import com.sylavan.imageloader.AsyncImageLoader;

/**
 * List of favourites, refreshed when the refreshFavorite broadcast arrives.
 */
public class FavoriteActivity extends BaseActivity {

	ListView listView;
	FavoriteAdapter adapter;
	AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();

	private BroadcastReceiver refreshReceiver = new FavoriteRefreshReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_history);
		// The receiver is registered here and unregistered in onDestroy. The two calls must stay
		// paired, or unregisterReceiver throws.
		registerReceiver(refreshReceiver, new IntentFilter("com.sylavan.refreshFavorite"));
		setBarTitle(R.string.title_favorite);
		// This replaces the right button's default detail action; tests click it and confirm to
		// empty the list.
		setRightButton("清空", new ClearFavoritesClickListener(this));

		listView = (ListView) findViewById(R.id.lv_history);
		adapter = new FavoriteAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered before super.onDestroy.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
