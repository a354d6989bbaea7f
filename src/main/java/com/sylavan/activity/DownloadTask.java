package com.sylavan.activity;

import com.sylavan.overlay.PendingResponse;
import com.sylavan.update.TaskCallback;

/**
 * Task callback that hands the pending response to the activity when the download is cancelled.
 */
final class DownloadTask implements TaskCallback {
   final DownloadClickListener listener;
   private final PendingResponse response;

   DownloadTask(DownloadClickListener listener, PendingResponse response) {
      this.listener = listener;
      this.response = response;
   }

   @Override
   public final void cancel() {
      this.listener.activity.handleServiceList(this.response);
   }
}
