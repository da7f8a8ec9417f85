// Stand-in for the Baidu location SDK's fix listener (abstract-class form).
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
