/*
 * Runnable bound to a day-explorer screen through its owner field; running it performs no work.
 */
package com.zalvarex.calnono.schedule.ui;

final class DayExplorerDeferredUpdate implements Runnable {
	final DayExplorerMainVC	owner;


	DayExplorerDeferredUpdate(DayExplorerMainVC dayExplorerMainVC) {
		owner = dayExplorerMainVC;
	}


	@Override
	public final void run() {
	}
}
