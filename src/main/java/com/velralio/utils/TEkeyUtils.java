/*
 * Holds three public string constants and a no-argument constructor, with no other behavior.
 */
package com.velralio.utils;

public class TEkeyUtils {

	public static final String ATTR_CLOUDTYPE = "cloudType";

	public static final String ATTR_ENVIRONMENT = "clientEnvironment";

	public static final String ATR_REFID = "refid";

	public TEkeyUtils() {
	}
}
