/*
 * Bundles what EPluginLoadPlatform.doHire reads for one plug-in: the archive path, its
 * PackageInfo, the class loader built for it and its receivers wrapped as ResolveInfo. The
 * constructor sets every final field. The Application starts null and is filled in later through
 * setApplication.
 */
package com.velralio.mobile.plugin.model;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.velralio.mobile.plugin.hr.EPluginLoader;

import java.util.List;

/**
 * A loaded plug-in: its package, class loader, receivers and, once made, its Application.
 */
public class EPluginItem {

    private final String apkPath;
    private final PackageInfo packageInfo;
    private final EPluginLoader classLoader;
    private final List<ResolveInfo> receivers;
    /**
     * Null until setApplication is called; doHire does not set it.
     */
    private Application application;

    public EPluginItem(String apkPath, PackageInfo packageInfo, EPluginLoader classLoader,
            List<ResolveInfo> receivers) {
        this.apkPath = apkPath;
        this.packageInfo = packageInfo;
        this.classLoader = classLoader;
        this.receivers = receivers;
    }

    public String getApkPath() {
        return apkPath;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public EPluginLoader getClassLoader() {
        return classLoader;
    }

    public List<ResolveInfo> getReceivers() {
        return receivers;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
