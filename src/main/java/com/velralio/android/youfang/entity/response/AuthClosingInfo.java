/*
 * Plain serializable holder of identity fields such as IdNumber, RealName and IdentityState, with
 * no JSON annotations or logic.
 */
package com.velralio.android.youfang.entity.response;

import java.io.Serializable;

public class AuthClosingInfo implements Serializable {
	public long Uid ;
	public int IdentityType ;
	public String IdNumber ;
	public String RealName ;
	public long IdentityImageId ;
	public int IdentityState ;
	public String Message ;
	public long IdentityTime ;
	public long CreateTime ;
	

}
