/*
 * Runnable that starts a vehicle search on the find-map activity when run.
 */
package com.sylavan.activity;

final class MapRefreshRunnable implements Runnable {
	final FindMapActivity activity;
	
	MapRefreshRunnable(FindMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.searchVehicles();
	}
}
