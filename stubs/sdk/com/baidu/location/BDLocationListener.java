// Stand-in for the Baidu location SDK's fix listener (interface form).
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
