/*
 * Background thread that polls the map every 100 ms and sends message 2 to zoomHandler on a zoom
 * change. After a drag it counts ticks up to delayCount and then calls notifyListener once.
 */
package com.sylavan.view;

import android.os.Message;

final class MapZoomWatcher extends Thread {

	final MyMapView map;
	public volatile int ticks = 0;
	public volatile boolean counting = false;

	MapZoomWatcher(MyMapView myMapView) {
		map = myMapView;
	}

	public final void run() {
		// Stops only when running is cleared. counting and ticks are shared with the UI thread.
		while (map.running) {
			if (map.lastZoom != map.getZoomLevel()) {
				map.lastZoom = map.getZoomLevel();
				Message message = new Message();
				message.what = 2;
				if (map.zoomHandler != null) {
					map.zoomHandler.sendMessage(message);
				}
			}
			try {
				Thread.sleep(100l);
				if (counting) {
					ticks++;
					// With the default delayCount of 15, this is about 1.5 s after the finger
					// lifts.
					if (ticks == map.delayCount) {
						map.notifyListener();
						counting = false;
						ticks = 0;
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
