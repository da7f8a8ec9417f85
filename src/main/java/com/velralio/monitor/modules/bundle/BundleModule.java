/*
 * Binds the bundle-update module to its upload endpoint by overriding getUrl from BaseModule.
 */
package com.velralio.monitor.modules.bundle;

import com.velralio.monitor.BaseModule;

public class BundleModule extends BaseModule {

	@Override
	public String getUrl() {
		return "http://monitor-api.example/mtools/uploadappcloudstatus";
	}

}
