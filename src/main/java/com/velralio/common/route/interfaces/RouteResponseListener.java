/*
 * Callback that receives a routing result, either as an HTTP URL string or as an Intent.
 */
package com.velralio.common.route.interfaces;

import android.content.Intent;

/**
 * 回调接口
 */

public interface RouteResponseListener {

    void onResponse(String httpUrl);

    void onResponse(Intent intent);
}
