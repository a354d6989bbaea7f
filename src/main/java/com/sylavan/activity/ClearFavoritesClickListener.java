/*
 * Shows a confirmation dialog on click; its OK button gets a ClearConfirmListener holding this
 * listener and the dialog, so confirming dismisses the dialog and clears all favorites.
 */
package com.sylavan.activity;

import android.view.View;

import com.sylavan.view.CustomAlertDialog;

final class ClearFavoritesClickListener implements View.OnClickListener {
	final FavoriteActivity activity;
	
	ClearFavoritesClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		CustomAlertDialog alertDialog = new CustomAlertDialog(activity, "提醒", "确定清空所有收藏记录？", "确定", "取消");
		alertDialog.setOkListener(new ClearConfirmListener(this, alertDialog));
		alertDialog.show();
	}
}
