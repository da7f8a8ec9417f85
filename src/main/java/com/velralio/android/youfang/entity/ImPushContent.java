/*
 * Holds the sender and receiver ids and names of a push message as Serializable public strings.
 */
package com.velralio.android.youfang.entity;

import java.io.Serializable;

public class ImPushContent implements Serializable{

	public String recieverId;
	
	public String senderId;
	
	public String recieverName;
	
	public String senderName;
	
}
