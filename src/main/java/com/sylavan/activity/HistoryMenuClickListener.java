/*
 * Maps the menu index to an action on the remembered row: 0 adds it to favorites, 1 removes it,
 * and 2 closes the dialog.
 */
package com.sylavan.activity;

import android.content.DialogInterface;

final class HistoryMenuClickListener implements DialogInterface.OnClickListener {
	final HistoryLongClickListener parent;
	private final int position;
	
	HistoryMenuClickListener(HistoryLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		if (index == 0)
			parent.activity.adapter.addToFavorites(position);
		else if (index == 1) {
			// The position was captured when the menu opened, so it must still point at the same
			// row when an item is chosen.
			parent.activity.adapter.removeAt(position);
		} else if (index == 2)
			dialog.dismiss();
	}
}
