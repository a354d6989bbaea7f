/*
 * Receives a loaded image on the loader's handler thread, or null on failure.
 */
package com.sylavan.imageloader;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	void onDrawableLoaded(Drawable drawable);
}
