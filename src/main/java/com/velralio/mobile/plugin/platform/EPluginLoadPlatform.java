/*
 * Keeps the process's loaded plug-ins in one synchronized singleton. init must store a context
 * first, or doHire returns null. doHire scans an install folder and takes the first .apk the
 * PackageManager can parse. It gives that package its own class loader and registers a worker
 * under the package name. doFire drops that worker together with any extra class loader kept under
 * the same name, and getPlugins hands out a copy of the registry.
 */
package com.velralio.mobile.plugin.platform;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.velralio.mobile.plugin.hr.EPluginLoader;
import com.velralio.mobile.plugin.model.EPluginItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads plug-ins: "hiring" reads the package in a plug-in's install folder and gives it a class
 * loader, "firing" forgets it. Loaded plug-ins are kept by package name.
 */
public class EPluginLoadPlatform {

    private static EPluginLoadPlatform instance;

    private Context context;
    /**
     * Keyed by package name in hire order; hiring a package that is already present replaces its
     * worker but keeps its original position.
     */
    private final Map<String, EPluginPlatformWorker> plugins = new LinkedHashMap<String, EPluginPlatformWorker>();
    /**
     * Loaders a caller registers by plug-in name through setExtraClassLoader; doFire removes them
     * along with the plug-in.
     */
    private final Map<String, ClassLoader> extraClassLoaders = new HashMap<String, ClassLoader>();

    /**
     * One loaded plug-in.
     */
    public static class EPluginPlatformWorker {

        private final EPluginItem pluginItem;

        EPluginPlatformWorker(EPluginItem pluginItem) {
            this.pluginItem = pluginItem;
        }

        public EPluginItem getPluginItem() {
            return pluginItem;
        }
    }

    public static synchronized EPluginLoadPlatform getInstance() {
        if (instance == null) {
            instance = new EPluginLoadPlatform();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed, so an Activity passed here is
        // not held by the singleton.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public synchronized Map<String, EPluginPlatformWorker> getPlugins() {
        // Returns a copy, so callers iterating it are not affected by later hires or fires.
        return new LinkedHashMap<String, EPluginPlatformWorker>(plugins);
    }

    public synchronized EPluginPlatformWorker getWorker(String pluginName) {
        return plugins.get(pluginName);
    }

    /**
     * Loads the first package (".apk") in the folder; returns its worker, null when the folder
     * holds no readable package.
     */
    public synchronized EPluginPlatformWorker doHire(String installDir) {
        File dir = new File(installDir);
        File[] files = dir.listFiles();
        // listFiles gives null when the path is not a readable folder; a missing context also ends
        // the hire with null.
        if (files == null || context == null) {
            return null;
        }
        for (File file : files) {
            // Files are tried in listFiles order, which is not sorted, so with several packages
            // that order decides which one is loaded.
            if (!file.getName().endsWith(".apk")) {
                continue;
            }
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS);
            // Skips archives the PackageManager cannot parse and moves on to the next file.
            if (info == null) {
                continue;
            }
            // Optimized dex goes into a "dex" subfolder of the install folder; mkdirs does nothing
            // when it already exists.
            File optimized = new File(dir, "dex");
            optimized.mkdirs();
            EPluginLoader loader = new EPluginLoader(info.packageName, file.getAbsolutePath(),
                    optimized.getAbsolutePath(), null, context.getClassLoader());
            List<ResolveInfo> receivers = new ArrayList<ResolveInfo>();
            if (info.receivers != null) {
                for (ActivityInfo receiver : info.receivers) {
                    // Each receiver's ActivityInfo is wrapped in a ResolveInfo; its intent filter
                    // is left unset.
                    ResolveInfo resolve = new ResolveInfo();
                    resolve.activityInfo = receiver;
                    receivers.add(resolve);
                }
            }
            EPluginPlatformWorker worker = new EPluginPlatformWorker(
                    new EPluginItem(file.getAbsolutePath(), info, loader, receivers));
            // Registered under the package name read from the archive, not under the folder name.
            plugins.put(info.packageName, worker);
            return worker;
        }
        return null;
    }

    /**
     * Forgets a loaded plug-in.
     */
    public synchronized void doFire(String pluginName) {
        // Removing a name that is not loaded does nothing.
        plugins.remove(pluginName);
        extraClassLoaders.remove(pluginName);
    }

    public synchronized void setExtraClassLoader(String pluginName, ClassLoader loader) {
        extraClassLoaders.put(pluginName, loader);
    }

    public synchronized ClassLoader getExtraClassLoader(String pluginName) {
        return extraClassLoaders.get(pluginName);
    }
}
