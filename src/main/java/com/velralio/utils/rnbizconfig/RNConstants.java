/*
 * Module name strings for RN business lines; FRAMEWORK_MODULE always heads the list getAllBiz
 * builds.
 */
package com.velralio.utils.rnbizconfig;

/**
 * RN相关常量
 * 
 *
 */
public class RNConstants {

	public static final String FRAMEWORK_MODULE = "framework";
	
	public static final String FIND_HOTEL_MODULE = "findhotel";
	
	public static final String MY_ELONG_MODULE = "myelong";
	
	public static final String HOTEL_MODULE = "hotel";
	
	public static final String TCEL_UCENTER_BUSSINESS = "tcel_ucenter";
}
