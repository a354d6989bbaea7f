/*
 * Click listener that dismisses the CustomAlertDialog it was built with; the dialog uses it for
 * its cancel button.
 */
package com.sylavan.view;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
	final CustomAlertDialog dialog;
 
	DismissClickListener(CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}

}
