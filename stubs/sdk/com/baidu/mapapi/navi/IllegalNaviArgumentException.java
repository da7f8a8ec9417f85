// Stand-in for the Baidu map SDK's error: a navigation request without start or end point.
package com.baidu.mapapi.navi;

public class IllegalNaviArgumentException extends RuntimeException {

    public IllegalNaviArgumentException(String message) {
        super(message);
    }
}
