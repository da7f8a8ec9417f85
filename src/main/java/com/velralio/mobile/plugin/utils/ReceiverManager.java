/*
 * Sends local broadcasts on to the receiver classes that loaded plugins declare. registerReceiver
 * registers one HostReceiver with LocalBroadcastManager, using an IntentFilter that holds every
 * action from the plugins' receiver filters, and registerPluginReceiver adds one more plugin's
 * actions to that same filter. sendReceive does the dispatch: for each plugin and each declared
 * receiver whose filter lists the intent's action, it loads the class through the plugin's class
 * loader and calls its onReceive by reflection. The hostReceiver and filter fields are shared by
 * all three registration methods.
 */
package com.velralio.mobile.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.velralio.mobile.plugin.model.EPluginItem;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReceiverManager {
    private static ReceiverManager instance;

    private HostReceiver hostReceiver;
    /**
     * Read once from EPluginLoadPlatform in the constructor, so the platform must already hold its
     * context when getInstance is first called; every LocalBroadcastManager lookup here uses it.
     */
    private Context mContext;
    private IntentFilter filter;

    private ReceiverManager() {
        mContext = EPluginLoadPlatform.getInstance().getContext();
    }

    public static ReceiverManager getInstance() {
        if (instance == null) {
            instance = new ReceiverManager();
        }
        return instance;
    }


    /**
     * Unregisters whichever receiver was stored last, by registerReceiver or
     * registerPluginReceiver; the filter field is kept, so a later registerPluginReceiver keeps
     * adding to it.
     */
    public void unRegisterReceiver(){
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(hostReceiver);
    }

    /**
     * Overwrites both fields with a new receiver and a filter built from all loaded plugins, so
     * afterwards unRegisterReceiver reaches only this new receiver.
     */
    public void registerReceiver() {
        hostReceiver = new HostReceiver();
        filter = new IntentFilter();
        addActions(filter);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(hostReceiver, filter);
    }

    /**
     * Reuses the current receiver and filter, or creates them if none exist yet. A null plugin or
     * a null receiver list returns without re-registering.
     */
    public void registerPluginReceiver(EPluginItem pluginItem) {
        if (hostReceiver == null) {
            hostReceiver = new HostReceiver();
        }
        if (filter == null) {
            filter = new IntentFilter();
        }
        if (pluginItem != null) {
            List<ResolveInfo> receivers = pluginItem.getReceivers();
            if (receivers != null) {
                Iterator<ResolveInfo> receives = receivers.iterator();
                while (receives.hasNext()) {
                    ResolveInfo resolveInfo = receives.next();
                    // A receiver declared without an intent filter adds no actions.
                    if (resolveInfo.filter != null) {
                        int countActions = resolveInfo.filter.countActions();
                        for (int i = 0; i < countActions; i++) {
                            filter.addAction(resolveInfo.filter.getAction(i));
                        }
                    }
                }
                // Removes the old registration first, so the receiver is registered once with the
                // enlarged filter. The catch only logs, and the finally re-registers whether or
                // not the unregister succeeded.
                try {
                    LocalBroadcastManager.getInstance(mContext).unregisterReceiver(hostReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    LocalBroadcastManager.getInstance(mContext).registerReceiver(hostReceiver, filter);
                }
            }
        }
    }


    /**
     * Adds every action of every plugin's receivers to the given filter. Plugins whose receiver
     * list is null are skipped, but the worker and its plugin item are used without a null check.
     */
    private void addActions(IntentFilter filter) {
        Map<String, EPluginLoadPlatform.EPluginPlatformWorker> plugins = EPluginLoadPlatform.getInstance().getPlugins();
        for (String pluginName : plugins.keySet()) {
            EPluginLoadPlatform.EPluginPlatformWorker pluginPlatformWorker = plugins.get(pluginName);
            EPluginItem pluginItem = pluginPlatformWorker.getPluginItem();
            List<ResolveInfo> receivers = pluginItem.getReceivers();
            if (receivers == null) {
                continue;
            }
            Iterator<ResolveInfo> receives = receivers.iterator();
            while (receives.hasNext()) {
                ResolveInfo resolveInfo = receives.next();
                if (resolveInfo.filter != null) {
                    int countActions = resolveInfo.filter.countActions();
                    for (int i = 0; i < countActions; i++) {
                        filter.addAction(resolveInfo.filter.getAction(i));
                    }
                }
            }
        }
    }


    /**
     * Entry point for dispatch. Each registered plugin is handed to traverseReceivers with the
     * same context and intent.
     */
    public void sendReceive(Context context, Intent intent) {
        Map<String, EPluginLoadPlatform.EPluginPlatformWorker> plugins = EPluginLoadPlatform.getInstance().getPlugins();
        for (String pluginName : plugins.keySet()) {
            EPluginLoadPlatform.EPluginPlatformWorker pluginPlatformWorker = plugins.get(pluginName);
            EPluginItem pluginItem = pluginPlatformWorker.getPluginItem();
            traverseReceivers(context, intent, pluginItem, pluginName);
        }
    }

    /**
     * Each receiver gets its own try, so one failure does not stop the rest of this plugin's
     * receivers: a missing filter, a class that cannot be loaded or an onReceive that throws. Such
     * failures are logged.
     */
    public void traverseReceivers(Context context, Intent intent, EPluginItem pluginItem, String pluginName) {
        List<ResolveInfo> receivers = pluginItem.getReceivers();
        if (receivers != null) {
            Iterator<ResolveInfo> receives = receivers.iterator();
            while (receives.hasNext()) {
                ResolveInfo resolveInfo = receives.next();
                try {
                    getActions(context, resolveInfo, intent, pluginItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Calls sendReceiver once for every filter action equal to the intent's action. For example,
     * with filter actions [A, B] and intent action B, only i=1 matches and one dispatch happens. A
     * null filter or a null intent action throws here.
     */
    public void getActions(Context context, ResolveInfo resolveInfo, Intent intent, EPluginItem pluginItem) throws Exception {
        int countActions = resolveInfo.filter.countActions();
        for (int i = 0; i < countActions; i++) {
            if (intent.getAction().equals(resolveInfo.filter.getAction(i))) {
                sendReceiver(context, resolveInfo, intent, pluginItem);
            }
        }
    }

    /**
     * Loads and initializes the class named by activityInfo through the plugin's class loader. It
     * then builds a fresh instance with the no-argument constructor on every dispatch, so no
     * receiver state carries over between broadcasts. Every public method named onReceive is
     * invoked with two arguments.
     */
    public void sendReceiver(Context context, ResolveInfo resolveInfo, Intent intent, EPluginItem pluginItem) throws Exception {
        Class<?> aClass = Class.forName(resolveInfo.activityInfo.name, true, pluginItem.getClassLoader());
        Object bInstance = aClass.newInstance();
        Method[] methods = aClass.getMethods();
        for (Method method : methods) {
            if ("onReceive".equals(method.getName())) {
                // The plugin's own Application is passed as the context when the plugin has one;
                // otherwise the caller's context is used.
                if (pluginItem.getApplication() != null) {
                    method.invoke(bInstance, pluginItem.getApplication(), intent);
                } else {
                    method.invoke(bInstance, context, intent);
                }
            }
        }
    }


}
