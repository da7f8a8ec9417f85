/*
 * Binds the business-line module to its page-performance upload endpoint via getUrl.
 */
package com.velralio.monitor.modules.businessline;

import com.velralio.monitor.BaseModule;

public class BusinessLineModule extends BaseModule {

	@Override
	public String getUrl() {
		return "http://perf-monitor.example/app/pagePerformance";
	}

}
