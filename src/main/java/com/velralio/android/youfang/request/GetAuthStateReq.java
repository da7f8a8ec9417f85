/*
 * Looks up a user's authentication state by a primitive user id.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 用户认证状态查询
 *
 *
 */
public class GetAuthStateReq extends RequestOption {

    public long Uid;//用户Id
}
