package com.velralio.mobile.plugin.hr;

import dalvik.system.DexClassLoader;

/**
 * The class loader of one plug-in: its package's classes first, then the host's.
 */
public class EPluginLoader extends DexClassLoader {

    private final String pluginName;

    public EPluginLoader(String pluginName, String apkPath, String optimizedDir, String libDir,
            ClassLoader parent) {
        super(apkPath, optimizedDir, libDir, parent);
        this.pluginName = pluginName;
    }

    public String getPluginName() {
        return pluginName;
    }
}
