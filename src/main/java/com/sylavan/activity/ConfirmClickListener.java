package com.sylavan.activity;

import android.view.View;

import com.sylavan.overlay.PendingResponse;
import com.sylavan.view.CustomAlertDialog;

/**
 * Closes the dialog and handles the pending response right away, with no download.
 */
final class ConfirmClickListener implements View.OnClickListener {
   final SplashActivity activity;
   private final CustomAlertDialog dialog;
   private final PendingResponse vehicle;

   ConfirmClickListener(SplashActivity activity1, CustomAlertDialog dialog1, PendingResponse vehicle1) {
      this.activity = activity1;
      this.dialog = dialog1;
      this.vehicle = vehicle1;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      this.activity.handleServiceList(this.vehicle);
   }
}
