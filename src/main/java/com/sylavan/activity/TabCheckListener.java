/*
 * Switches the main group's content when a tab button is checked. Each tab has a static view stack
 * in MainGroup: if the stack holds views, its top view is put back into the container; otherwise
 * showTab builds the tab fresh. The favorite and history tabs then broadcast a refresh so their
 * screens reload data.
 */
package com.sylavan.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.RadioGroup;

import com.sylavan.R;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MainGroup group;

	TabCheckListener(MainGroup group) {
		this.group = group;
	}

	@Override
	public void onCheckedChanged(RadioGroup grp, int checkedId) {
		Log.i(this.group.className, "tab bar checked changed :" + checkedId);
		Intent intent;
		switch (checkedId) {
		case R.id.radio_finder:
			// The finder tab is rebuilt when its stack holds zero or one view, and the stack is
			// cleared first; with two or more views, the top one is restored.
			if (MainGroup.finderViews.size() == 0 || MainGroup.finderViews.size() == 1) {
				MainGroup.finderViews.clear();
				this.group.showTab(Tab.FINDERCAR);
			} else {
				this.group.container.removeAllViews();
				this.group.container.addView(MainGroup.finderViews.getLast());
			}
			break;
		case R.id.radio_favorite:
			if (MainGroup.favoriteViews.size() == 0) {
				this.group.showTab(Tab.FAVORITE);
			} else {
				this.group.container.removeAllViews();
				this.group.container.addView(MainGroup.favoriteViews.getLast());
			}

			// Sent on either path, so a restored view also reloads.
			intent = new Intent("com.sylavan.refreshFavorite");
			this.group.sendBroadcast(intent);
			break;
		case R.id.radio_history:
			if (MainGroup.historyViews.size() == 0) {
				this.group.showTab(Tab.HISTORY);
			} else {
				this.group.container.removeAllViews();
				this.group.container.addView(MainGroup.historyViews.getLast());
			}

			intent = new Intent("com.sylavan.refreshHistory");
			this.group.sendBroadcast(intent);
			break;
		// The more tab restores or builds its view but sends no refresh.
		case R.id.radio_more:
			if (MainGroup.moreViews.size() == 0) {
				this.group.showTab(Tab.MORE);
			} else {
				this.group.container.removeAllViews();
				this.group.container.addView(MainGroup.moreViews.getLast());
			}
		}

	}
}
