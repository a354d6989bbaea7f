package com.sylavan.activity;

import android.view.View;

import com.sylavan.overlay.PendingResponse;
import com.sylavan.update.TaskRunner;
import com.sylavan.view.CustomAlertDialog;

/**
 * Starts the download task with a progress message; once it finishes, the pending response is
 * handled.
 */
final class DownloadClickListener implements View.OnClickListener {
   final SplashActivity activity;
   private final String message;
   private final CustomAlertDialog dialog;
   private final PendingResponse vehicle;

   DownloadClickListener(SplashActivity activity1, String message1, CustomAlertDialog dialog1, PendingResponse vehicle2) {
      this.activity = activity1;
      this.message = message1;
      this.dialog = dialog1;
      this.vehicle = vehicle2;
   }

   @Override
   public final void onClick(View view) {
      // The callback is set before start, so it is already in place when the task completes.
      TaskRunner.setCurrentTask(new DownloadTask(this, vehicle));
      TaskRunner.showUpdateDialog(this.activity, this.message);
      this.dialog.dismiss();
   }
}
