/*
 * Resolves the channel ID. The base class's first-installed channel ID is preferred, and
 * PackerNg's channel is read only when that value is null or empty.
 */
package com.velralio.common.utils;

import android.text.TextUtils;

import com.velralio.base.utils.BaseAppInfoUtil;
import com.velralio.packer.helper.PackerNg;

public class AppInfoUtil extends BaseAppInfoUtil {

    private static String TAG = "AppInfoUtil";

    public static String getChannelID() {
        String channelID = getFirstInstalledChannelID();
        if (TextUtils.isEmpty(channelID)) {
            channelID = PackerNg.getChannel();
        }
        return channelID;
    }
}
