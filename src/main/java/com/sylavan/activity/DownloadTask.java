package com.sylavan.activity;

import com.sylavan.overlay.PendingResponse;
import com.sylavan.update.TaskCallback;

/**
 * Task callback that hands the pending response to the activity after the download.
 */
final class DownloadTask implements TaskCallback {
   final DownloadClickListener listener;
   private final PendingResponse vehicle;

   DownloadTask(DownloadClickListener listener1, PendingResponse vehicle) {
      this.listener = listener1;
      this.vehicle = vehicle;
   }

   @Override
   public final void cancel() {
      this.listener.activity.handleServiceList(this.vehicle);
   }
}
