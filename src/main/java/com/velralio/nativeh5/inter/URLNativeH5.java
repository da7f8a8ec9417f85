/*
 * Declares the navigation contract. Two methods take a URL with a Context or an Activity. Two
 * gotoNativeBridge overloads hand an Activity and a Bundle to an IBridge, and one of them also
 * carries a request code.
 */
package com.velralio.nativeh5.inter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.velralio.nativeh5.imp.IBridge;

public interface URLNativeH5 {

    void gotoActivityUrl(Context context, String url);

    void gotoNativeH5Url(Activity activity, String url);

    /**
     * 原生调原生
     *
     * @param activity            跳转原生需要的acitivity
     * @param bundle
     * @param bridgeclass 实现跳转的类
     */
    void gotoNativeBridge(Activity activity, Bundle bundle,
                          IBridge bridgeclass, int requestcode);

    void gotoNativeBridge(Activity activity, Bundle bundle,
                          IBridge bridgeclass);
}
