/*
 * Carries the member id that getMemberId returns, as a string.
 */
package com.dp.android.webapp.entity.user;

import com.velralio.framework.netmid.response.BaseResponse;

/**
 * The reply of getMemberId.
 */
public class MemberResponse extends BaseResponse {
    public String memberId;
}
