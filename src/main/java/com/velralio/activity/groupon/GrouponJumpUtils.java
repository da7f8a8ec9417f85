/*
 * Offers one static entry point that takes a Context, and its body is empty, so calling it has no
 * effect.
 */
package com.velralio.activity.groupon;

import android.content.Context;

public class GrouponJumpUtils {

	public static void startGrouponIndexPage(Context ctx) {
	}

}
