package com.velralio.framework.net.driver;

import com.velralio.framework.net.okhttp.driver.OkHttpDriver;
import com.velralio.framework.net.volley.VolleyRequestDriver;

/**
 * Description:
 * 网络框架驱动配置类
 */
public class DriverConfig {
    /**
     * VolleyDriver Class 的名称
     */
    public final static String VOLLEY_DRIVER_CLASS = VolleyRequestDriver.class.getName();
    /**
     * OkhttpDriver Class 的名称
     */
    public final static String OKHTTP_DRIVER_CLASS = OkHttpDriver.class.getName();
}
