/*
 * Holds the monitor's shared state in one process-wide instance. init stores the context and
 * creates the instance, and getInstance returns it, or null until init has run. The debug flag and
 * the location source are set by callers; the record manager is made lazily from the stored
 * context.
 */
package com.velralio.walleapm;

import android.content.Context;

import com.velralio.walleapm.harvest.INetManager;
import com.velralio.walleapm.harvest.elongimpl.db.NetMessageManager;
import com.velralio.walleapm.support.LocationSupport;

/**
 * 网络监控的全局环境：上下文、调试开关、位置来源与数据管理。init须先于getInstance调用
 */
public class WalleContext {

    private static Context mContext;
    private static WalleContext mInstance;

    private boolean debugOn;
    private LocationSupport locationSupport;
    private INetManager netManager;

    private WalleContext() {
    }

    public static synchronized void init(Context context) {
        // The context is replaced on every call, but the instance is made only on the first, so
        // calling init again keeps the debug flag, location source and manager.
        mContext = context;
        if (mInstance == null) {
            mInstance = new WalleContext();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Not synchronized, and returns null before init.
     */
    public static WalleContext getInstance() {
        return mInstance;
    }

    public boolean isDebugOn() {
        return debugOn;
    }

    public void setDebugOn(boolean debugOn) {
        this.debugOn = debugOn;
    }

    public LocationSupport getLocationSupport() {
        return locationSupport;
    }

    public void setLocationSupport(LocationSupport locationSupport) {
        this.locationSupport = locationSupport;
    }

    /**
     * Created on the first committed request, so the database opens only when something is
     * recorded.
     */
    public synchronized INetManager getINetManager() {
        if (netManager == null) {
            // Uses the context stored by init; a later init with another context does not replace
            // a manager that already exists.
            netManager = new NetMessageManager(mContext);
        }
        return netManager;
    }
}
