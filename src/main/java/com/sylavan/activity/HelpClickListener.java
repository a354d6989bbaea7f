/*
 * Click handler that shows the activity's share popup section.
 */
package com.sylavan.activity;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
	final MoreActivity activity;

	HelpClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.shareSection.show();
	}
}
