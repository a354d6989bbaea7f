package com.sylavan.activity;

import com.sylavan.update.TaskCallback;

/**
 * Finishes the activity with result code 0 once the task is done.
 */
final class ExitTask implements TaskCallback {
   final ExitClickListener listener;

   ExitTask(ExitClickListener listener1) {
      this.listener = listener1;
   }

   @Override
   public final void cancel() {
      this.listener.activity.setResult(0);
      this.listener.activity.finish();
   }
}
