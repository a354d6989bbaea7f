package com.sylavan.activity;

import android.content.DialogInterface;

/**
 * Closes the dialog, then finishes the activity with result code 0.
 */
final class ExitDialogClickListener implements DialogInterface.OnClickListener {
   final BaseActivity activity;

   ExitDialogClickListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int i) {
      dialog.dismiss();
      this.activity.setResult(0);
      this.activity.finish();
   }
}
