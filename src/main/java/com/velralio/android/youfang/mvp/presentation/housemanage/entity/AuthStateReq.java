/*
 * A serializable request carrying one boxed user id, Uid, which may be null.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.entity;

import java.io.Serializable;

public class AuthStateReq implements Serializable {
    public Long Uid;
}
