package com.sylavan.activity;

import android.view.View;

import com.sylavan.overlay.PendingResponse;
import com.sylavan.update.TaskRunner;
import com.sylavan.view.CustomAlertDialog;

/**
 * Downloads the update from url in a progress dialog; if the user cancels the download, the
 * pending response is handled and the app goes on.
 */
final class DownloadClickListener implements View.OnClickListener {
   final SplashActivity activity;
   private final String url;
   private final CustomAlertDialog dialog;
   private final PendingResponse response;

   DownloadClickListener(SplashActivity activity, String url, CustomAlertDialog dialog, PendingResponse response) {
      this.activity = activity;
      this.url = url;
      this.dialog = dialog;
      this.response = response;
   }

   @Override
   public final void onClick(View view) {
      // The callback is set before the dialog shows, so its cancel button reaches it.
      TaskRunner.setCurrentTask(new DownloadTask(this, response));
      TaskRunner.showUpdateDialog(this.activity, this.url);
      this.dialog.dismiss();
   }
}
