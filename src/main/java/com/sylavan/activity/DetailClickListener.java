/*
 * Click handler that calls showDetail on the activity it was built with.
 */
package com.sylavan.activity;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
   final BaseActivity activity;

   DetailClickListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.showDetail();
   }
}
