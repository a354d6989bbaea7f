/*
 * Hosts the app's four tabs: each tab's activity runs inside this ActivityGroup through the local
 * activity manager, and its window's decor view is placed in a frame container. onCreate first
 * launches SplashActivity for a result; only an OK result wires the tab bar and checks the finder
 * tab, so tabGroup stays null, and getCheckedTabId and checkTab cannot be used, until then. Static
 * lists record each decor view shown per tab and are emptied when the group is destroyed.
 */
package com.sylavan.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.sylavan.MyApplication;
import com.sylavan.R;

import java.util.LinkedList;

public class MainGroup extends ActivityGroup {
	String className= this.getClass().getSimpleName();
	
	private RadioGroup tabGroup;
	public final int getCheckedTabId(){
		return tabGroup.getCheckedRadioButtonId();
	}
	/**
	 * Every showTab call appends the tab's decor view, so a list grows with each visit to that
	 * tab.
	 */
	public static LinkedList<View> finderViews = new LinkedList<View>();
	public static LinkedList<View> favoriteViews = new LinkedList<View>();
	public static LinkedList<View> historyViews = new LinkedList<View>();
	public static LinkedList<View> moreViews = new LinkedList<View>();

	FrameLayout container;
	private BroadcastReceiver backPressReceiver = new BackKeyReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maingroup);
		getWindow().setBackgroundDrawableResource(R.color.white);
		container = (FrameLayout) findViewById(R.id.activity_container);
		Log.e("test", "MainGroup onCreate--");
		// Resources are cached statically by the first group created.
		if (MyApplication.resources == null)
			MyApplication.resources = getResources();
		Intent splashIntent = new Intent(this, SplashActivity.class);
		startActivityForResult(splashIntent, 256);
		registerReceiver(backPressReceiver, new IntentFilter(
				"com.sylavan.maingroup.childbackpress"));
	}

	/**
	 * Clears the container, then starts the tab's activity under the enum name as its id, so each
	 * tab keeps one id; only the finder tab gets FLAG_ACTIVITY_CLEAR_TOP.
	 */
	public final void showTab(Tab tab) {
		container.removeAllViews();
		String name = tab.name();
		Class<?> activityClass = FindMapActivity.class;
		switch (tab) {
		case FINDERCAR:
			activityClass = FindMapActivity.class;
			break;
		case FAVORITE:
			activityClass = FavoriteActivity.class;
			break;
		case HISTORY:
			activityClass = HistoryActivity.class;
			break;
		case MORE:
			activityClass = MoreActivity.class;
			break;
		}
		Intent intent = new Intent(this, activityClass);
		if(activityClass== FindMapActivity.class){
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		Window window = getLocalActivityManager().startActivity(name, intent);
		View decorView = window.getDecorView();
		if (decorView != null) {
			switch (tab) {
			case FINDERCAR:
				finderViews.addLast(decorView);
				break;
			case FAVORITE:
				favoriteViews.addLast(decorView);
				break;
			case HISTORY:
				historyViews.addLast(decorView);
				break;
			case MORE:
				moreViews.addLast(decorView);
				break;
			default:
				return;
			}
			container.addView(decorView);
		}
	}

	public final void checkTab(Tab tab) {
		switch (tab) {
		case FINDERCAR:
			tabGroup.check(R.id.radio_finder);
			break;
		case FAVORITE:
			tabGroup.check(R.id.radio_favorite);
			break;
		case HISTORY:
			tabGroup.check(R.id.radio_history);
			break;
		case MORE:
			tabGroup.check(R.id.radio_more);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Inside this branch requestCode is 256, so any result other than RESULT_OK reaches
		// finish().
		if(requestCode==256){
			if (resultCode == Activity.RESULT_OK) {
				tabGroup = (RadioGroup) findViewById(R.id.rg_tabbar);
				// 监听TAB选择
				tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
				// Checked after the listener is set, so the change reaches TabCheckListener.
				tabGroup.check(R.id.radio_finder);
			} else if (requestCode == 0) {
				System.exit(0);
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(backPressReceiver);
		finderViews.clear();
		favoriteViews.clear();
		historyViews.clear();
		moreViews.clear();
		// The receiver is unregistered and the static lists cleared before System.exit ends the
		// whole process.
		System.exit(0);
	}
}
