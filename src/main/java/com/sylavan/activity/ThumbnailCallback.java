/*
 * Image loader callback for a history row: when a drawable arrives, it looks up the icon tagged
 * with this record in the list view and sets the image.
 */
package com.sylavan.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sylavan.imageloader.DrawableCallback;

final class ThumbnailCallback implements DrawableCallback {
    final HistoryAdapter adapter;
    private final HistoryItem item;

    ThumbnailCallback(HistoryAdapter adapter, HistoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        ImageView icon = (ImageView) adapter.activity.listView.findViewWithTag(item);
        // If no view matches or the drawable is null, the row is left unchanged.
        if (icon != null && drawable != null) {
            icon.setImageDrawable(drawable);
        }
    }
}
