package com.sylavan;

import android.util.Log;

import com.baidu.mapapi.InitListener;

/**
 * Logs a failed map manager start.
 */
public final class BMapInitListener implements InitListener {

	@Override
	public void onInitResult(int error) {
		// Zero means the manager started; any other code is only logged, and nothing retries.
		if (error != 0) {
			Log.e("BMapInitListener", "map manager init failed: " + error);
		}
	}
}
