/*
 * Asks for confirmation before clearing all history. Only the OK button, wired to
 * ClearConfirmClickListener, clears anything, and no cancel listener is set here.
 */
package com.sylavan.activity;

import android.view.View;

import com.sylavan.view.CustomAlertDialog;

final class ClearHistoryClickListener implements View.OnClickListener {
	final HistoryActivity activity;
	
	ClearHistoryClickListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CustomAlertDialog dialog = new CustomAlertDialog(activity, "提醒", "确定清空所有历史记录？", "确定", "取消");
		dialog.setOkListener(new ClearConfirmClickListener(this, dialog));
		dialog.show();
	}
}
