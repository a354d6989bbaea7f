package com.sylavan.activity;

import android.view.View;

import com.sylavan.view.CustomAlertDialog;

/**
 * Goes on with authentication without opening location settings.
 */
final class DeclineClickListener implements View.OnClickListener {
   final SplashActivity activity;
   private final CustomAlertDialog dialog;

   DeclineClickListener(SplashActivity activity1, CustomAlertDialog dialog1) {
      this.activity = activity1;
      this.dialog = dialog1;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      this.activity.requestAuthentication();
   }
}
