// Stand-in for the lzyzsd JsBridge response callback.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
