package com.velralio.utils;

import java.util.HashMap;

/**
 * Values that native and web pages share while the app runs.
 */
public class RNH5CommonStorage {

	private static final HashMap<String, String> s_storage = new HashMap<String, String>();

	public static HashMap<String, String> getInstance() {
		return s_storage;
	}
}
