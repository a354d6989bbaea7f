package com.sylavan.activity;

import android.view.View;

import com.sylavan.update.TaskRunner;
import com.sylavan.view.CustomAlertDialog;

/**
 * Runs the exit task with a message; the activity finishes only after the task is done.
 */
final class ExitClickListener implements View.OnClickListener {
   final SplashActivity activity;
   private final String message;
   private final CustomAlertDialog dialog;

   ExitClickListener(SplashActivity activity1, String message1, CustomAlertDialog dialog1) {
      this.activity = activity1;
      this.message = message1;
      this.dialog = dialog1;
   }

   @Override
   public final void onClick(View view) {
      // The callback is set before start so the task's completion reaches it.
      TaskRunner.setCurrentTask(new ExitTask(this));
      TaskRunner.showUpdateDialog(this.activity, this.message);
      this.dialog.dismiss();
   }
}
