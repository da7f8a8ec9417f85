// Stand-in for the lzyzsd JsBridge handler of messages sent from the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
