/*
 * Serializable chat push payload holding sender and receiver ids and names, plus collectIdentity.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

public class ImPushContent implements Serializable {
    public int collectIdentity;
    public long recieverId;
    public String recieverName;
    public long senderId;
    public String senderName;
}
