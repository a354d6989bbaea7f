/*
 * Dialog button handler that closes the dialog and opens the system wireless settings screen
 * through the activity.
 */
package com.sylavan.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsListener implements DialogInterface.OnClickListener {
	final BaseMapActivity activity;
	
	WirelessSettingsListener(BaseMapActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
		this.activity.startActivity(intent);
	}
}
