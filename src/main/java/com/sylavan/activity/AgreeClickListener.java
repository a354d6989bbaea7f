/*
 * On agree, opens the location settings, closes the prompt, then resumes the start-up flow by
 * requesting authentication, so the flow goes on without waiting for the settings screen.
 */
package com.sylavan.activity;

import android.view.View;

import com.sylavan.view.CustomAlertDialog;

final class AgreeClickListener implements View.OnClickListener {
   final SplashActivity activity;
   private final CustomAlertDialog dialog;

   AgreeClickListener(SplashActivity activity, CustomAlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.activity.openLocationSettings();
      this.dialog.dismiss();
      this.activity.requestAuthentication();
   }
}
