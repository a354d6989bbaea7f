/*
 * Saves the selected map marker as a favorite and shows a toast saying whether the insert worked.
 */
package com.sylavan.activity;

import android.view.View;
import android.widget.Toast;

import com.sylavan.R;
import com.sylavan.overlay.MarkerItem;

final class FavoriteClickListener implements View.OnClickListener {
	final MarkerSelectListener parent;
	private final MarkerItem item;
	
	FavoriteClickListener(MarkerSelectListener parent, MarkerItem item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Fields pair as follows: address to photo, subtitle to phone, title to driver name,
		// description to plate, extra to note, phone to image. HistoryItem(FavoriteEntry) reads
		// the same pairing back, so a favorite later turned into history matches a record built
		// directly from the marker.
		FavoriteEntry entry = new FavoriteEntry();
		entry.setPhoto(item.getAddress());
		entry.setPhone(item.getSubtitle());
		entry.setDriverName(item.getTitle());
		entry.setPlateNo(item.getDescription());
		entry.setNote(item.getExtra());
		entry.setImage(item.getPhone());
		long rowId = parent.activity.app.addFavorite(entry);
		// A row id of -1 counts as a failed insert; any other value counts as saved.
		if (rowId == -1L)
			Toast.makeText(parent.activity, parent.activity.getResources().getString(R.string.favoriteerror), Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(parent.activity, parent.activity.getResources().getString(R.string.favoritesucess), Toast.LENGTH_SHORT).show();
	}
}
