/*
 * Request options carrying a single field, the host card number as a long.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 插件模式登录：用宿主的会员卡号换取友房账户
 */
public class PluginLoginReq extends RequestOption {

    public long ElongCard;
}
