package com.velralio.monitor.modules.businessline;

/**
 * 内存使用情况
 * 
 */
public class MemoryInfo {
	private double startTotalMemory;
	private double startFreeMemory;
	private double endTotalMemory;
	private double endFreeMemory;

	public void setStartTotalMemory(double startTotalMemory) {
		this.startTotalMemory = startTotalMemory;
	}

	public void setStartFreeMemory(double startFreeMemory) {
		this.startFreeMemory = startFreeMemory;
	}

	public void setEndTotalMemory(double endTotalMemory) {
		this.endTotalMemory = endTotalMemory;
	}

	public void setEndFreeMemory(double endFreeMemory) {
		this.endFreeMemory = endFreeMemory;
	}

	/**
	 * 
	 * @return 转成MB显示
	 */
	public double getUsedMemory() {
		// Converts bytes to MB. Used-memory growth from 8388608 to 12582912 bytes gives 4194304 / 1048576
		// = 4.0. The result is negative if used memory shrank.
		return ((endTotalMemory - endFreeMemory) - (startTotalMemory - startFreeMemory)) / (1024.0 * 1024.0);
	}

}
