/*
 * Reply to getAuthState with the user's identity details and result, plus constants for reading
 * the type and state codes.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class GetAuthStateResponse extends BaseResp {

    /**
     * IdentityType codes: 1 is an ID card, 2 is a passport.
     */
    public static final int IDENTITY_TYPE_ID_CARD = 1;
    public static final int IDENTITY_TYPE_PASSPORT = 2;

    /**
     * IdentityPass holds one of these letters: Y passed, N failed, E undone, A in progress.
     * GetAuthStateHandler stores it in Account unchanged.
     */
    public static final String AUTH_STATE_PASSED = "Y";
    public static final String AUTH_STATE_FAIL = "N";
    public static final String AUTH_STATE_UNDO = "E";
    public static final String AUTH_STATE_DOING = "A";

    /**
     * Uid : 123
     * IdentityType : 1
     * RealName : 大黄蜂
     * CreateTime : 1490405309348
     * IdentityTime : 1490405309348
     * IdentityPass : N
     * IdentityPassDecription : 失败原因
     */

    public int Uid;
    public int IdentityType;
    public String RealName;
    /**
     * IdNumber is absent from the sample above but is read by GetAuthStateHandler.
     */
    public String IdNumber;
    public long CreateTime;
    public long IdentityTime;
    public String IdentityPass;
    public String IdentityPassDecription;
    public String Message;
}
