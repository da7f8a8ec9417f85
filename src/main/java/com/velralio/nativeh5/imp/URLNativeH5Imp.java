/*
 * Implements URLNativeH5's two URL methods and both gotoNativeBridge overloads. None of the four
 * bodies uses its arguments beyond the condition checks, so each call returns without navigating
 * or changing any state.
 */
package com.velralio.nativeh5.imp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.velralio.nativeh5.inter.URLNativeH5;

/**
 *原生和URL调原生交互
 *
 */
public class URLNativeH5Imp implements URLNativeH5 {

	@Override
	public void gotoActivityUrl(Context context, String url) {
		if (context == null || url == null || !url.equals("")) {
		}
	}

	@Override
	public void gotoNativeH5Url(Activity activity, String url) {
		if (activity == null || url == null || !url.equals("")) {
		}

	}

	@Override
	public void gotoNativeBridge(Activity activity, Bundle bundle,
								 IBridge bridge) {

	}

	@Override
	public void gotoNativeBridge(Activity activity, Bundle bundle,
								 IBridge bridge, int requestcode) {

	}
}
