/*
 * Binds the crash module to an upload endpoint, the same one BusinessLineModule returns.
 */
package com.velralio.monitor.modules.crash;

import com.velralio.monitor.BaseModule;

public class CrashModule extends BaseModule {

	@Override
	public String getUrl() {
		return "http://perf-monitor.example/app/pagePerformance";
	}

}
