/*
 * Serializable push message payload holding a title, an int type, an order id, a sound and
 * collectIdentity.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

public class PushContent implements Serializable {
    public int collectIdentity;
    public String messageTitle;
    public int messageType;
    public String orderId;
    public String sound;
}
