/*
 * Keeps one shared instance of each monitor module. Each module is created the first time it is
 * requested and then stored in a static map under its enum constant's name.
 */
package com.velralio.monitor;

import com.velralio.monitor.modules.bundle.BundleModule;
import com.velralio.monitor.modules.businessline.BusinessLineModule;
import com.velralio.monitor.modules.crash.CrashModule;

import java.util.HashMap;

public class ELMonitor {

	private static ELMonitor mInstantce;
	/**
	 * Static, so every ELMonitor object sees the same modules.
	 */
	private static HashMap<String, IModule> mModules = new HashMap<>();

	public static ELMonitor instance() {
		if (mInstantce == null)
			mInstantce = new ELMonitor();
		return mInstantce;
	}

	/**
	 * Returns the stored module for the type, creating and storing it on first use. A null type
	 * matches no branch and returns null.
	 */
	public IModule getModule(MODULENAME type) {
		IModule module = null;
		if (type == MODULENAME.BUSINESSLINE) {
			module = mModules.get(type.toString());
			if (module == null) {
				module = new BusinessLineModule();
				mModules.put(type.toString(), module);
			}
		} else if (type == MODULENAME.JSBUNDLE) {
			module = mModules.get(type.toString());
			if (module == null) {
				module = new BundleModule();
				mModules.put(type.toString(), module);
			}
		} else if (type == MODULENAME.CRASH){
            module = mModules.get(type.toString());
            if (module == null) {
                module = new CrashModule();
                mModules.put(type.toString(), module);
            }
        }
		return module;
	}

	public enum MODULENAME {
		BUSINESSLINE, JSBUNDLE,CRASH
	};
}
