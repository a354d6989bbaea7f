/*
 * Dialog button handler that ends the screen it belongs to.
 */
package com.sylavan.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the dialog, then finishes the activity with RESULT_CANCELED.
 */
final class ExitDialogClickListener implements DialogInterface.OnClickListener {
   final BaseActivity activity;

   ExitDialogClickListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int i) {
      dialog.dismiss();
      // Set before finish so that a caller that started this activity for a result receives
      // RESULT_CANCELED.
      this.activity.setResult(Activity.RESULT_CANCELED);
      this.activity.finish();
   }
}
