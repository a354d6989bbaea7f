/*
 * Click handler that shows the activity's contact popup section.
 */
package com.sylavan.activity;

import android.view.View;

final class PopupShowListener implements View.OnClickListener {
	final MoreActivity activity;

	PopupShowListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.contactSection.show();
	}
}
