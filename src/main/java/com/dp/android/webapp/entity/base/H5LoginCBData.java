package com.dp.android.webapp.entity.base;

import com.dp.android.webapp.entity.user.cbdata.MemberInfoObject;

/**
 * The reply to user_login: status "0" logged in, "1" cancelled, "2" failed; the member.
 */
public class H5LoginCBData {
    public String status;
    public MemberInfoObject memberInfo;
}
