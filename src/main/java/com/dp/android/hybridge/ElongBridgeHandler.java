/*
 * Adapts the library's BridgeHandler to ElongCallBackFunction. Subclasses implement the abstract
 * overload, and their responses are forwarded to the library callback, or dropped when that
 * callback is null.
 */
package com.dp.android.hybridge;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public abstract class ElongBridgeHandler implements BridgeHandler {
    @Override
    public void handler(String data, final CallBackFunction callBackFunction) {
        handler(data, new ElongCallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callBackFunction != null)
                    callBackFunction.onCallBack(data);
            }
        });
    }

    public abstract void handler(String data, ElongCallBackFunction function);
}
