/*
 * Dialog button handler that dismisses the dialog, then sets the activity result to
 * RESULT_CANCELED before finishing it, so the caller sees a cancel.
 */
package com.sylavan.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener {
	final BaseMapActivity activity;
	
	CancelExitListener(BaseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
