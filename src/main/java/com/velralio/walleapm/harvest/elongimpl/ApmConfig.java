/*
 * Holds the collector's fixed settings and derives per-process values from the name of the running
 * process. getCurProcessName looks that name up once through ActivityManager and caches it in
 * PROCESSNAME. getDBName and getSharePrefName append the second colon-separated part of that name,
 * so each process of the app gets its own database and preferences file. getFlushPeriod and
 * getMaxInfoCount pick the main-process or other-process constant by comparing that name with the
 * package name. All four read the context from WalleContext, so that context must exist before any
 * of them runs.
 */
package com.velralio.walleapm.harvest.elongimpl;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.walleapm.WalleContext;

import java.util.Iterator;
import java.util.List;

public class ApmConfig {
    /**
     * Public and not final, so other code can replace the collector host at run time.
     */
    public static String HOST_FIREEYE = "apm-collector.example";
    /**
     * Cache for getCurProcessName; while it is null or empty, the next call repeats the lookup.
     */
    public static String PROCESSNAME = null;
    public static final String DATABASE_NAME = "apm_db.db";
    public static final long FLUSH_DELAY = 20L;
    public static final long FLUSH_PERIOD_MAIN_PROCESS = 60L;
    public static final long FLUSH_PERIOD_OTHER_PROCESS = 120L;
    /**
     * The multiplied constants evaluate to 180000 here, 50000 for SLEEP_BACKGROUDTIME, 300000 for
     * TIMEOUT_COMPLETED and 130000 for SENDING_TIMEOUT.
     */
    public static final long NONMAINPROC_SLEEPTIME = 3 * 60 * 1000;
    public static final long SLEEP_BACKGROUDTIME = 50 * 1000;
    public static final int INFO_MAX_COUNT_OTHERPROCESS = 3;
    public static final int INFO_MAX_COUNT_MAINPROCESS = 6;
    public static final int SEND_SIZE = 30;
    public static final long TIMEOUT_COMPLETED = 5 * 60 * 1000;
    public static final int STATUS_COMPLETED = 0;
    public static final int SENDING_TIMEOUT = 130 * 1000;

    public static String SHAREPREF_NAME_PRIX = "apm_prefs";

    /**
     * get database name
     * 
     * @return
     */
    public static String getDBName() {
        /** 多进程 需要有不同的数据库名 */
        String dbName;
        String curprocess = getCurProcessName(WalleContext.getContext());
        // An unknown process name yields "apm_db.db_none".
        if (curprocess == null) {
            dbName = ApmConfig.DATABASE_NAME + "_none";
        } else {
            // For "com.app:push" the split gives ["com.app", "push"] and the name becomes
            // "apm_db.db_push", with the suffix after the ".db" extension. A name without a colon
            // keeps "apm_db.db", and a name with several colons uses only the part after the first
            // one.
            String[] proNameItems = curprocess.split(":");
            if (proNameItems.length > 1) {
                dbName = ApmConfig.DATABASE_NAME + "_" + proNameItems[1];
            } else {
                dbName = ApmConfig.DATABASE_NAME;
            }
        }
        return dbName;
    }

    /**
     * get sharepreference name
     * 
     * @return
     */
    public static String getSharePrefName() {
        String shareprefname;
        String curprocess = getCurProcessName(WalleContext.getContext());
        if (curprocess == null) {
            shareprefname = ApmConfig.SHAREPREF_NAME_PRIX + "_none";
        } else {
            // Same rule as getDBName, so "com.app:push" gives "apm_prefs_push" and an unknown
            // process gives "apm_prefs_none".
            String[] proNameItems = curprocess.split(":");
            if (proNameItems.length > 1) {
                shareprefname = ApmConfig.SHAREPREF_NAME_PRIX + "_" + proNameItems[1];
            } else {
                shareprefname = ApmConfig.SHAREPREF_NAME_PRIX;
            }
        }
        return shareprefname;
    }

    /**
     * get flush period
     * 
     * @return
     */
    public static long getFlushPeriod() {
        String curprocess = getCurProcessName(WalleContext.getContext());
        // equals is called on the package name, so a null process name is simply unequal and
        // yields the 120 value instead of throwing.
        if (WalleContext.getContext().getPackageName().equals(curprocess)) {
            return ApmConfig.FLUSH_PERIOD_MAIN_PROCESS;
        } else {
            return ApmConfig.FLUSH_PERIOD_OTHER_PROCESS;
        }
    }

    /**
     * get max info count
     * 
     * @return
     */
    public static int getMaxInfoCount() {
        String curprocess = getCurProcessName(WalleContext.getContext());
        // The main process gets 6; any other or unknown process gets 3.
        if (WalleContext.getContext().getPackageName().equals(curprocess)) {
            return ApmConfig.INFO_MAX_COUNT_MAINPROCESS;
        } else {
            return ApmConfig.INFO_MAX_COUNT_OTHERPROCESS;
        }
    }

    /**
     * Get current process name
     * 
     * @param context
     * @return
     */
    public static String getCurProcessName(Context context) {
        // TextUtils.isEmpty treats both null and "" as not cached, so either one triggers a fresh
        // lookup.
        if (TextUtils.isEmpty(PROCESSNAME)) {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningAppProcesses can return null. Then, or when no entry has this pid, the
            // cache stays unset and its current value is returned.
            List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : list) {
                    // Stops at the first entry whose pid matches this process and stores its name
                    // for all later calls.
                    if (appProcess.pid == pid) {
                        PROCESSNAME = appProcess.processName;
                        break;
                    }
                }
            }
            return PROCESSNAME;
        } else {
            return PROCESSNAME;
        }
    }
}
