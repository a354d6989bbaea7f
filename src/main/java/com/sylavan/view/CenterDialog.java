/*
 * A translucent dialog centred in its window, with no dimming behind it and its own window
 * animation, all set up in the constructor.
 */
package com.sylavan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.sylavan.R;

public final class CenterDialog extends Dialog {

	int flag = 0;

	public CenterDialog(Context context) {
		super(context, R.style.ThemeTranslucentDialog);

		final Window window = getWindow();
		// Clearing FLAG_DIM_BEHIND leaves the content behind the dialog at full brightness.
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		final WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		window.setWindowAnimations(R.style.MyDialogAnimationCenter);
	}
}
