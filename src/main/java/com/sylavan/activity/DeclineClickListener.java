/*
 * Decline button: closes its dialog and continues the start-up flow by requesting authentication,
 * without doing what the dialog offered.
 */
package com.sylavan.activity;

import android.view.View;

import com.sylavan.view.CustomAlertDialog;

final class DeclineClickListener implements View.OnClickListener {
   final SplashActivity activity;
   private final CustomAlertDialog dialog;

   DeclineClickListener(SplashActivity activity, CustomAlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      this.activity.requestAuthentication();
   }
}
