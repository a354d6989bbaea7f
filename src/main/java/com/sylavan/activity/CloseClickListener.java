/*
 * Retry dialog button that requests authentication again and then dismisses the activity's retry
 * dialog.
 */
package com.sylavan.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
   final SplashActivity activity;

   CloseClickListener(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.requestAuthentication();
      this.activity.retryDialog.dismiss();
   }
}
