/*
 * Measures two consecutive loading phases, framework and page, in one shared BusinessLoadInfo,
 * recording wall-clock time and JVM heap figures at each phase's start and end. The expected order
 * is onFrameworkStart, onFrameworkEnd, onPageStart, onPageEnd. Only onFrameworkEnd sets the names,
 * and onPageEnd sends the completed record to the BUSINESSLINE module.
 */
package com.velralio.monitor.modules.businessline;

import com.velralio.monitor.ELMonitor;
import com.velralio.monitor.ILoadClient;

public class BusinessLoadClient implements ILoadClient {

	private BusinessLoadInfo mLoadInfo = new BusinessLoadInfo();

	/**
	 * All four holders are created up front so the phase callbacks and toJson never meet a null
	 * holder.
	 */
	public BusinessLoadClient() {
		mLoadInfo.setLocalConsumingTime(new TimerInfo());
		mLoadInfo.setLoadBizConsumingTime(new TimerInfo());
		mLoadInfo.setLoadBizUsageMemory(new MemoryInfo());
		mLoadInfo.setLocalUsageMemory(new MemoryInfo());
	}

	@Override
	public void onFrameworkStart() {
		mLoadInfo.getLocalConsumingTime().setStartTimer(
				System.currentTimeMillis());
		mLoadInfo.getLocalUsageMemory().setStartTotalMemory(
				Runtime.getRuntime().totalMemory());
		mLoadInfo.getLocalUsageMemory().setStartFreeMemory(
				Runtime.getRuntime().freeMemory());
	}

	@Override
	public void onFrameworkEnd(String logName, String bizName) {
		// Names are set only here, so if this phase is skipped the record goes out with null
		// names.
		mLoadInfo.setBizName(bizName);
		mLoadInfo.setLogName(logName);
		mLoadInfo.getLocalConsumingTime().setEndTimer(
				System.currentTimeMillis());
		mLoadInfo.getLocalUsageMemory().setEndTotalMemory(
				Runtime.getRuntime().totalMemory());
		mLoadInfo.getLocalUsageMemory().setEndFreeMemory(
				Runtime.getRuntime().freeMemory());
	}

	@Override
	public void onPageStart() {
		mLoadInfo.getLoadBizConsumingTime().setStartTimer(
				System.currentTimeMillis());
		mLoadInfo.getLoadBizUsageMemory().setStartFreeMemory(
				Runtime.getRuntime().freeMemory());
		mLoadInfo.getLoadBizUsageMemory().setStartTotalMemory(
				Runtime.getRuntime().totalMemory());
	}

	@Override
	public void onPageEnd(String logName, String bizName) {
		// Repeating the page phase reuses the same record, so the framework figures from the first
		// run are reported again.
		mLoadInfo.getLoadBizConsumingTime().setEndTimer(
				System.currentTimeMillis());
		mLoadInfo.getLoadBizUsageMemory().setEndFreeMemory(
				Runtime.getRuntime().freeMemory());
		mLoadInfo.getLoadBizUsageMemory().setEndTotalMemory(
				Runtime.getRuntime().totalMemory());
		// The record is queued here, once both phases are set, since produce turns it into JSON.
		// This is the only call to consume in this class.
		ELMonitor.instance().getModule(ELMonitor.MODULENAME.BUSINESSLINE)
				.produce(mLoadInfo);
		ELMonitor.instance().getModule(ELMonitor.MODULENAME.BUSINESSLINE)
				.consume();
	}

}
