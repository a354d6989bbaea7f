package com.sylavan.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads a cached image file.
 */
final class BitmapFileLoader {

	/** Null when the file is missing or not an image. */
	static Bitmap loadBitmap(String path) {
		// The file is decoded synchronously, at full size, on the calling thread.
		return BitmapFactory.decodeFile(path);
	}
}
