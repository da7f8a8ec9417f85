package com.dp.android.hybridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * The reply to a page's bridge call: onCallBack(data) sends data back to the page.
 */
public interface ElongCallBackFunction extends CallBackFunction {
}
