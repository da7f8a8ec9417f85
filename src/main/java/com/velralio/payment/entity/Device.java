/*
 * A Serializable device snapshot with public fields in mixed naming styles. It is carried inside
 * CreditCardPayData, so it must stay Serializable.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 风控用的设备信息
 */
public class Device implements Serializable {
	private static final long serialVersionUID = 1L;
	public int type;
	public String no;
	public String Client_NO;
	public String OS_NAME;
	public String OS_Ver;
	public boolean IS_ROOT;
	public int Free_RAM;
	public int APP_AMT;
	public String imei;
	public String iccid;
	public String imsi;
	public String Screen_Size;
	public String ip;
	public String System_Timezone;
	public String System_Time;
	public String System_Date;
	/**
	 * The only float field; the others are ints, strings or a boolean.
	 */
	public float SOC;
}
