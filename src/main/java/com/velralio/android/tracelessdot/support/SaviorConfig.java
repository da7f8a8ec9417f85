/*
 * Process-wide upload switch: allowUpload is true only while the code set by setAllow is 0.
 */
package com.velralio.android.tracelessdot.support;

public class SaviorConfig {

    /**
     * 是否可以上传savior日志
     */
    private static int allow = 0;//0可以上传，其他值不能上传

    public static boolean allowUpload() {
        return allow == 0;
    }

    public static void setAllow(int allowUp) {
        SaviorConfig.allow = allowUp;
    }
}
