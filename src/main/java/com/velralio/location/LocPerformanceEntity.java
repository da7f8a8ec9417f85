package com.velralio.location;

import com.velralio.base.entity.IELongKeep;

/**
 * [定位性能 实体类]
 */
public class LocPerformanceEntity implements IELongKeep {

    /**
     * Outcomes of a location request, from success through timeout, permission states and error.
     */
    public enum LocationState {
        eLongLocationStatusSuccess, // 定位正常
        eLongLocationStatusTimedOut, // 定位超时
        eLongLocationStatusServicesNotDetermined, // 设备用户未对 app 定位授权
        eLongLocationStatusServicesDenied, // 设备用户对 app 定位授权被拒绝
        eLongLocationStatusServicesRestricted, // 设备禁用了定位权限
        eLongLocationStatusServicesDisabled, // 系统设置里对 app 进行了定位禁用
        eLongLocationStatusError
        // 请求定位遇到错误
    }

    /**
     * Stored as a String, not as LocationState.
     */
    public String locationState; // 定位状态
    public boolean isMatchCache; // 是否是匹配缓存
    public String reverserError; // 逆地址解析错误
    /**
     * Both times default to 0 until set.
     */
    public long locationTime = 0;// 定位时间
    public long reverserTime = 0;// 逆地址解析时间

}
