/*
 * Groups SharedPreferences file names and keys as nested constant holders; the two ZIP_APK_ERROR
 * values match, while the CHANNEL_ACTIVE_FLAG file and key differ.
 */
package com.velralio.utils;

import com.velralio.base.utils.BasePrefUtil;

/**
 * SharedPreferences工具类
 */
public class ElongPrefUtil extends BasePrefUtil {

    public static class PrefFileName{
	    public final static String ZIP_APK_ERROR = "zipApkError";
	    public static final String CHANNEL_ACTIVE_FLAG = "usedFlag";
	    
    }

   
    public static class PrefKey{
	    public static final String ZIP_APK_ERROR = "zipApkError";
	    public static final String MIN_SU_USERID = "minsuUserId";
	    public static final String CHANNEL_ACTIVE_FLAG = "isUsedFlag";
	    
    }

}
