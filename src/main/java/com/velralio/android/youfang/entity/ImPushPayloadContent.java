/*
 * Plain serializable holder for the sender and receiver ids and names of a push payload.
 */
package com.velralio.android.youfang.entity;

import java.io.Serializable;

public class ImPushPayloadContent implements Serializable {

	public String senderId;
	public String recieverId;
	public String recieverName;
	public String senderName;

}
