/*
 * Dialog button that closes the dialog and opens the system wireless settings screen, leaving the
 * current activity running beneath it.
 */
package com.sylavan.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class SettingsClickListener implements DialogInterface.OnClickListener {
   final BaseActivity activity;

   SettingsClickListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int i) {
      dialog.dismiss();
      this.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
   }
}
