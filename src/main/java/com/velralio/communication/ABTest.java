package com.velralio.communication;

import java.util.HashMap;

/**
 * The A/B test values that the host hands to its plug-ins, by plug-in and page.
 */
public class ABTest {

	private static final HashMap<String, String> s_values = new HashMap<String, String>();

	public static synchronized void setData(String pluginPackage, String page, String value) {
		s_values.put(pluginPackage + "/" + page, value);
	}

	public static synchronized String getData(String pluginPackage, String page) {
		return s_values.get(pluginPackage + "/" + page);
	}
}
