/*
 * Long-pressing a history row opens a menu to add it to favorites, delete it or cancel, and
 * remembers the row's position.
 */
package com.sylavan.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class HistoryLongClickListener implements AdapterView.OnItemLongClickListener {
	final HistoryActivity activity;
	
	HistoryLongClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		String items[] = { "添加到收藏", "删除", "取消" };
		new AlertDialog.Builder(activity).setCancelable(true).setItems(items, new HistoryMenuClickListener(this, position)).create().show();
		// Returning true marks the long press as handled.
		return true;
	}
}
