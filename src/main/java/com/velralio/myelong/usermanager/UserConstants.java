/*
 * Lists the JSON keys that User.updateUserInfo looks for in server data. Each key found overwrites
 * the matching field. As interface fields they are implicitly public, static and final.
 */
package com.velralio.myelong.usermanager;

interface UserConstants {
	String ATTR_USERID = "UserId";
	String ATTR_CARDNO = "CardNo";
	String ATTR_SEX = "Sex";
	String ATTR_NAME = "Name";
	String ATTR_PHONENO = "PhoneNo";
	String ATTR_EMAIL = "Email";
	String ATTR_NICKNAME = "NickName";
	String ATTR_BIRTHDAY = "Birthday";
	String ATTR_IMAGEURL = "ImageUrl";
	String ATTR_USERLEVER = "UserLever";
	String ATTR_SESSIONTOKEN = "SessionToken";
	String ATTR_REGISTERDATE = "RegisterDate";
	/**
	 * These keys and the two below are camelCase and match updateSecurityUserInfo's keys, while
	 * the keys above are capitalized.
	 */
	String ATTR_INTEREST_INFO = "interestInfo";
	String ATTR_OCCUPATION_INFO = "occupationInfo";
	String ATTR_IMAGEINFO_LIST = "imageInfoList";
	// 居住地
	String ATTR_RESIDENT_CITY = "residentCity";
	// 用户属性
	String ATTR_CUSTOMER_ATTRIBUTE = "customerAttribute";
}
