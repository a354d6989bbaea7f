package com.sylavan.activity;

import android.app.Activity;

import com.sylavan.update.TaskCallback;

/**
 * Finishes the activity with RESULT_CANCELED when the download is cancelled.
 */
final class ExitTask implements TaskCallback {
   final ExitClickListener listener;

   ExitTask(ExitClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void cancel() {
      this.listener.activity.setResult(Activity.RESULT_CANCELED);
      this.listener.activity.finish();
   }
}
