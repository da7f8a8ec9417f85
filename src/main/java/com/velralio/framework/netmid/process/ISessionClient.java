package com.velralio.framework.netmid.process;

/**
 * Supplies the per-request session values that BaseProcess puts into the headers.
 */
public interface ISessionClient {

    String getSession();

    String getDeviceId();

    String getIMEI();

    double getLongitude();

    double getLatitude();

    String getChannel();

    String getInnerFrom();

    String getOuterFrom();

    String getChanneldId();

    String getMvtInfo();

    String getUserTraceId();

    String getCoorsys();

    String getPositioning();

    String getDimension();
}
