/*
 * Sends a message carrying what and msg to a handler; a null handler is ignored.
 */
package com.sylavan.overlay;

import android.os.Handler;

public final class HandlerUtil {
	public static synchronized void postMessage(Handler handler, int what, Object msg) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(what, msg));
		}
	}
}
