package com.sylavan.activity;

import android.view.View;

import com.sylavan.update.TaskRunner;
import com.sylavan.view.CustomAlertDialog;

/**
 * Downloads the forced update from url in a progress dialog; cancelling it finishes the activity.
 */
final class ExitClickListener implements View.OnClickListener {
   final SplashActivity activity;
   private final String url;
   private final CustomAlertDialog dialog;

   ExitClickListener(SplashActivity activity, String url, CustomAlertDialog dialog) {
      this.activity = activity;
      this.url = url;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // The callback is set before the dialog shows, so its cancel button reaches it.
      TaskRunner.setCurrentTask(new ExitTask(this));
      TaskRunner.showUpdateDialog(this.activity, this.url);
      this.dialog.dismiss();
   }
}
