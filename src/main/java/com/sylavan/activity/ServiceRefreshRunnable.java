/*
 * Runnable that starts a vehicle search on the activity held by a MoveToLocationTask.
 */
package com.sylavan.activity;

final class ServiceRefreshRunnable implements Runnable {
	final MoveToLocationTask host;
	
	ServiceRefreshRunnable(MoveToLocationTask task) {
		this.host = task;
	}

	@Override
	public final void run() {
		host.activity.searchVehicles();
	}

}
