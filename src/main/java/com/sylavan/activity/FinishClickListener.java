/*
 * Retry dialog button that gives up: it dismisses the activity's retry dialog and then finishes
 * the activity.
 */
package com.sylavan.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
   final SplashActivity activity;

   FinishClickListener(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.retryDialog.dismiss();
      this.activity.finish();
   }
}
