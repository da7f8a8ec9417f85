/*
 * Request that switches push delivery for a user, bound to ApartmentAPI.setPushServiceOnOrOff. The
 * constants below are the values isoff accepts.
 */
package com.velralio.android.youfang.mvp.data.repository.main.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 推送服务开关设置
 */

public class SetPushServiceOnOrOff extends RequestOption {
    /**
     * 推送开启
     */
    public static final byte PUSH_ON = 1;

    /**
     * 推送开启-无提示音
     */
    public static final byte PUSH_ON_NO_SOUND = 2;

    /**
     * 推送关闭
     */
    public static final byte PUSH_OFF = 0;
    /**
     * 用户ID
     */
    public String uid;
    /**
     * 关闭或开启
     */
    public byte isoff;


    /**
     * isoff stays at its default of 0, which equals PUSH_OFF, unless the caller sets it after
     * construction.
     */
    public SetPushServiceOnOrOff(){
        setHusky(ApartmentAPI.setPushServiceOnOrOff);
    }
}
