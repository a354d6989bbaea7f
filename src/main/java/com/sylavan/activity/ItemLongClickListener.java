/*
 * Long-pressing a favorite opens a cancelable two-item dialog whose choice goes to
 * DeleteItemDialogListener with the pressed position.
 */
package com.sylavan.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final FavoriteActivity activity;
	
	ItemLongClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
		new AlertDialog.Builder(this.activity).setCancelable(true).setItems(new String[] { "删除", "取消" }, new DeleteItemDialogListener(this, position)).create().show();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
