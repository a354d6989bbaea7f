/*
 * Confirm button for a dialog that holds a pending response: it closes the dialog and then passes
 * that stored response to the activity's service list handling, so start-up continues with it.
 */
package com.sylavan.activity;

import android.view.View;

import com.sylavan.overlay.PendingResponse;
import com.sylavan.view.CustomAlertDialog;

final class ConfirmClickListener implements View.OnClickListener {
   final SplashActivity activity;
   private final CustomAlertDialog dialog;
   private final PendingResponse response;

   ConfirmClickListener(SplashActivity activity, CustomAlertDialog dialog, PendingResponse response) {
      this.activity = activity;
      this.dialog = dialog;
      this.response = response;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      this.activity.handleServiceList(this.response);
   }
}
