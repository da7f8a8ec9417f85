/*
 * Holds the single process-wide ABTConfig that the lookups read, and starts the periodic config
 * refresh when it is set.
 */
package com.velralio.abtest;

import com.velralio.abtest.utils.ABTConfig;

public class ABTUtils {

	private static final String TAG = "ABTestUtils";
	private static ABTConfig abtConfig;

	public static final void onStart() {
	}

	public static final void onStop() {
	}

	public static void init(ABTConfig abtConfig) {
		// A later init call replaces the stored config, but the manager singleton is created only
		// once.
		ABTUtils.abtConfig = abtConfig;

		UserActionManager.sharedInstance();
	}

	public static ABTConfig getConfig() {
		if (abtConfig == null) {
			throw new IllegalStateException("ABT has not init.");
		}
		return abtConfig;
	}
}
