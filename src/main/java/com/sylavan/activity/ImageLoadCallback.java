/*
 * Icon-load callback for one favorite entry that sets the drawable on the list view tagged with
 * that entry.
 */
package com.sylavan.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sylavan.imageloader.DrawableCallback;

final class ImageLoadCallback implements DrawableCallback {
	final FavoriteAdapter adapter;
	private final FavoriteEntry entry ;
	
	ImageLoadCallback(FavoriteAdapter adapter, FavoriteEntry entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public final void onDrawableLoaded(Drawable drawable) {
		// No view is found when the row was rebound to another entry or is off screen, and the
		// image is then dropped.
		ImageView imageView = (ImageView) this.adapter.activity.listView.findViewWithTag(entry);
		if ((imageView != null) && (drawable != null))
			imageView.setImageDrawable(drawable);
	}
}
