/*
 * Runs on the loader's handler thread and hands the result of one ImageLoadTask to every non-null
 * callback registered on it. Each callback gets its own BitmapDrawable, or null when loading
 * failed; the map is keyed by ImageView, so each view holds one callback.
 */
package com.sylavan.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

final class CallbackNotifier implements Runnable {
	final ImageLoadTask task;
	private final Bitmap bitmap;

	CallbackNotifier(ImageLoadTask task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}

	public final void run() {
		for (Iterator iterator = task.callbacks.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			BitmapDrawable drawable = bitmap != null ? new BitmapDrawable(bitmap)
					: null;
			if (entry.getValue() != null) {
				((DrawableCallback) entry.getValue()).onDrawableLoaded(drawable);
			}
		}
		Log.i("AsyncImageLoader", "loadDrawable:\"" + task.url + "\" success!");
	}
}
