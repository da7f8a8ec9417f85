/*
 * Stores a phase's start and end time and returns the elapsed difference.
 */
package com.velralio.monitor.modules.businessline;

public class TimerInfo {
	private long startTimer;
	private long endTimer;

	public void setStartTimer(long startTimer) {
		this.startTimer = startTimer;
	}

	public void setEndTimer(long endTimer) {
		this.endTimer = endTimer;
	}

	public long getConsumingTime() {
		// Returns 0 if either value is negative; unset fields stay 0.
		if (endTimer >= 0 && startTimer >= 0) {
			return endTimer - startTimer;
		}
		return 0;
	}
}
