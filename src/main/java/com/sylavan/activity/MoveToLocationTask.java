/*
 * Animates the map controller to the overlay's current location, handing it a
 * ServiceRefreshRunnable built from this task.
 */
package com.sylavan.activity;

final class MoveToLocationTask implements Runnable {
	final FindMapActivity activity;
	
	MoveToLocationTask(FindMapActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public final void run() {
		this.activity.controller.animateTo(this.activity.myLocationOverlay.getMyLocation(), new ServiceRefreshRunnable(this));
	}
}
