/*
 * Plain serializable holder for a push message's title and description text.
 */
package com.velralio.android.youfang.entity;

import java.io.Serializable;

public class PushContent implements Serializable {

	public String title;
	public String desc;

}
