package com.sylavan.imageloader;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads one URL on the executor and then posts the result to every ImageView callback registered
 * for that URL.
 */
public final class ImageLoadTask implements Runnable {
	final AsyncImageLoader loader;
	String url;
	Map callbacks;

	public ImageLoadTask(AsyncImageLoader loader, String url,
			ImageView imageView, DrawableCallback callback) {
		this.loader = loader;
		this.url = url;
		callbacks = new HashMap();
		callbacks.put(imageView, callback);
	}

	public final void addCallback(ImageView imageView,
			DrawableCallback callback) {
		// Null views or callbacks are rejected here. The constructor stores its pair without this
		// check.
		if (imageView == null || callback == null) {
			Log.e("AsyncImageLoader",
					"imageview and imageCallBack should be not null!");
		} else {
			callbacks.put(imageView, callback);
		}
	}

	public final void run() {
		Log.v("AsyncImageLoader",
				"start loadDrawable:\"" + url + "\" from file cache or net....");
		// Runs on a pool thread, so this blocks on file or network I/O.
		Bitmap bitmap = AsyncImageLoader.downloadBitmap(url);
		// The maps are shared with loadDrawable on the UI thread, which holds the same lock. A
		// request that joins this task does so before the notifier is posted, and the notifier
		// invokes its callback on the handler thread.
		synchronized (loader) {
			if (bitmap != null) {
				loader.memoryCache.put(url, new SoftReference(bitmap));
			}
			loader.handler.post(new CallbackNotifier(this, bitmap));
			loader.pendingTasks.remove(url);
		}
	}
}
