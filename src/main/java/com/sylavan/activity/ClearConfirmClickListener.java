/*
 * Confirm button of the clear-history dialog: it closes the dialog, then empties every record
 * through the history activity's adapter.
 */
package com.sylavan.activity;

import android.view.View;

import com.sylavan.view.CustomAlertDialog;

final class ClearConfirmClickListener implements View.OnClickListener {
	final ClearHistoryClickListener parent;
	private final CustomAlertDialog dialog;
	
	ClearConfirmClickListener(ClearHistoryClickListener parent, CustomAlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		parent.activity.adapter.clearAll();
	}
}
