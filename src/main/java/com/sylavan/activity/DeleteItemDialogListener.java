/*
 * Handles the choice made in the long-press dialog for one list row, either removing that row's
 * record or dismissing the dialog.
 */
package com.sylavan.activity;

import android.content.DialogInterface;

final class DeleteItemDialogListener implements DialogInterface.OnClickListener {
	final ItemLongClickListener parent;
	/**
	 * Position captured when the dialog opened; the adapter's list must not change before the
	 * choice, or a different record is removed.
	 */
	private final int position;
	
	DeleteItemDialogListener(ItemLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	// Item 0 deletes the record, item 1 cancels
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			this.parent.activity.adapter.removeRecord(this.position);
		} else if (which == 1) {
			dialog.dismiss();
		}
	}
}
