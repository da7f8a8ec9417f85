/*
 * Names the preference files and key used to store the experiment configuration and debug
 * overrides.
 */
package com.velralio.abtest.utils;

import com.velralio.base.utils.BasePrefUtil;

public class ABTPrefUtil extends BasePrefUtil {

	public static class PrefFileName {
		public final static String ABT = "e_abtest";
		public static final String ABT_DEBUG = "abtest_debug";
	}

	public static class PrefKey {
		public final static String AB_RESULT = "abresult";
	}
}
