/*
 * Process-wide holder of tracking configuration and launch metadata, created lazily as a
 * singleton. init must run before anything else. It stores the context first, because the
 * constructor reads and writes the launch timestamps through SharedPreferences with that context.
 * It then fills in company, platform, app key, channel id, device id and the host's SaviorSupport,
 * and registers SaviorLifecycleCallback when the context is an Application. The optional config
 * tools are loaded by reflection and switch the debug flag when shown or hidden.
 */
package com.velralio.android.tracelessdot;

import android.app.Application;
import android.content.Context;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.tracelessdot.support.ConfigToolsSupport;
import com.velralio.android.tracelessdot.support.SaviorSupport;
import com.velralio.android.tracelessdot.utils.SaviorLifecycleCallback;
import com.velralio.android.tracelessdot.utils.SharedPreferencesUtils;
import com.velralio.android.tracelessdot.utils.Utils;
import com.velralio.base.entity.KeepNotProguard;

/**
 * Savior工具类
 */
@KeepNotProguard
public class Savior {

    private static final String TAG = "Savior";
    /**
     * Set only by init; EventRecorder refuses to record while it is null.
     */
    private static Context sContext;

    private static volatile Savior sSavior;
    private SaviorSupport mSaviorSupport;
    private ConfigToolsSupport configToolsSupport;
    private String outerfrom;
    private String innerfrom;

    /**
     * A new GUID per process, since the singleton is created once.
     */
    private String sessionId;
    private long firstTime;
    private long lastTime;
    private long thisTime;

    private int company;
    private long platid;
    private int appKey;
    private String refChId;
    private String deviceid;
    private String channel;

    private boolean debugModel = false;

    private Savior() {
        sessionId = Utils.getGUID();
        thisTime = System.currentTimeMillis();
        // Launch times persist across runs: firstTime is written once, on the first launch, and
        // lastTime holds the previous launch's thisTime. Example: with launches at T1 and then T2,
        // the first run has firstTime T1 and lastTime 0, and the second run has firstTime T1,
        // lastTime T1 and thisTime T2.
        firstTime = SharedPreferencesUtils.getLong(getContext(), "firsttime", 0);

        if (firstTime == 0) {
            firstTime = thisTime;
            SharedPreferencesUtils.putLong(getContext(), "firsttime", firstTime);
        }

        lastTime = SharedPreferencesUtils.getLong(getContext(), "lasttime", 0);
        // Overwritten at once so that the next process sees this launch as its last one.
        SharedPreferencesUtils.putLong(getContext(), "lasttime", thisTime);
    }

    /**
     * 埋点初始化， 先于其他埋点模块 执行
     */
    public static void init(Context context,
                            SaviorCompany company,
                            long platid,
                            SaviorAppKey appKey,
                            String refChId,
                            String deviceid,
                            SaviorSupport saviorSupport) {
        // Must come before getInstance below, or the constructor would read preferences with a
        // null context. If the singleton already exists, only the fields set below are updated.
        sContext = context;
        Savior savior = getInstance();
        savior.setCompany(company.getValue());
        savior.setPlatid(platid);
        savior.setAppKey(appKey.getValue());
        savior.setRefChId(refChId);
        savior.setDeviceid(deviceid);
        savior.setSaviorSupport(saviorSupport);
        // Lifecycle callbacks can only be registered on an Application, so other contexts skip
        // registration and log an exception, while the rest of the configuration still applies.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new SaviorLifecycleCallback());
        } else {
            LogWriter.logException(TAG, 0, new Exception("context非application注册SaviorLifecycleCallback失败"));
        }
    }

    public void initConfigTools(Application application) {
        try {
            // The implementation is looked up by class name. If it is absent or cannot be
            // instantiated, the stack trace is printed and configToolsSupport keeps its old value.
            // If only support.init throws, the new instance has already been stored.
            Class configToolCls = Class.forName("com.velralio.android.saviorconfig.support.ConfigToolsSupportImpl");
            ConfigToolsSupport support = (ConfigToolsSupport) configToolCls.newInstance();
            setConfigToolsSupport(support);
            support.init(application);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showConfigTools() {
        if (configToolsSupport != null) {
            // debugModel follows the visibility of the tools and changes only when they were
            // loaded.
            debugModel = true;
            configToolsSupport.show();
        }
    }

    public void hideConfigTools() {
        if (configToolsSupport != null) {
            debugModel = false;
            configToolsSupport.hide();
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static Savior getInstance() {
        // Double-checked locking on the volatile field, using the interned TAG string literal as
        // the lock.
        if (sSavior == null) {
            synchronized (TAG) {
                if (sSavior == null) {
                    sSavior = new Savior();
                }
            }
        }
        return sSavior;

    }

    public SaviorSupport getSaviorSupport() {
        return mSaviorSupport;
    }

    public void setSaviorSupport(SaviorSupport saviorSupport) {
        mSaviorSupport = saviorSupport;
    }

    public String getOuterfrom() {
        return outerfrom;
    }

    public void setOuterfrom(String outerfrom) {
        this.outerfrom = outerfrom;
    }

    public String getInnerfrom() {
        return innerfrom;
    }

    public void setInnerfrom(String innerfrom) {
        this.innerfrom = innerfrom;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public long getThisTime() {
        return thisTime;
    }

    public int getCompany() {
        return company;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public long getPlatid() {
        return platid;
    }

    public void setPlatid(long platid) {
        this.platid = platid;
    }

    public int getAppKey() {
        return appKey;
    }

    public void setAppKey(int appKey) {
        this.appKey = appKey;
    }

    public String getRefChId() {
        return refChId;
    }

    public void setRefChId(String refChId) {
        this.refChId = refChId;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isDebugModel() {
        return debugModel;
    }

    public void setDebugModel(boolean debugModel) {
        this.debugModel = debugModel;
    }

    public ConfigToolsSupport getConfigToolsSupport() {
        return configToolsSupport;
    }

    public void setConfigToolsSupport(ConfigToolsSupport configToolsSupport) {
        this.configToolsSupport = configToolsSupport;
    }
}
