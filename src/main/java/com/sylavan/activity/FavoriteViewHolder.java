/*
 * Caches the child views of one favorites row, stored as the row's tag by FavoriteAdapter so
 * recycled rows skip repeated view lookups.
 */
package com.sylavan.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.sylavan.view.LinkTextView;

public final class FavoriteViewHolder {
	final FavoriteActivity activity ;
	TextView phoneView;
	TextView driverNameView;
	TextView plateNoView;
	LinkTextView noteView;
	ImageView iconView;
	
	public FavoriteViewHolder(FavoriteActivity activity) {
		this.activity = activity;
	}
}
