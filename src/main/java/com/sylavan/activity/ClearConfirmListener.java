/*
 * OK-button handler for the clear-all dialog: it closes the dialog, then reaches through the
 * parent listener to the activity's adapter to delete every favorite.
 */
package com.sylavan.activity;

import android.view.View;

import com.sylavan.view.CustomAlertDialog;

final class ClearConfirmListener implements View.OnClickListener {
	final ClearFavoritesClickListener parent;
	private final CustomAlertDialog dialog;

	ClearConfirmListener(ClearFavoritesClickListener parent, CustomAlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
		this.parent.activity.adapter.clearRecords();
	}
}
