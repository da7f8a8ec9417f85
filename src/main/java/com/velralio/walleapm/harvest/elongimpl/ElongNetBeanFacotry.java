/*
 * Turns the string map gathered by an INetCollector into that collector's net bean. When the
 * collector has no bean yet, it creates one and attaches it, so later calls on the same collector
 * refill the same object. Request fields are copied from fixed keys, and timing values are parsed
 * to numbers and divided by 1000.0. Carrier, radio, network type, location and device IP are read
 * from NetUtils and WalleContext at the moment of the call. logNetData writes a finished bean to
 * the Android log, with a tag and level chosen by the request library code and the state.
 */
package com.velralio.walleapm.harvest.elongimpl;

import android.util.Log;

import com.velralio.walleapm.WalleContext;
import com.velralio.walleapm.collector.INetCollector;
import com.velralio.walleapm.harvest.INetBeanFacotry;
import com.velralio.walleapm.harvest.NetBean;
import com.velralio.walleapm.utils.NetUtils;
import com.velralio.walleapm.utils.ValueUtils;

import java.util.Map;

/**
 * 默认数据对象类
 */
public class ElongNetBeanFacotry implements INetBeanFacotry {

    /*
     * 数据解析
     * 
     * @see com.velralio.walleapm.harvest.INetBeanFacotry#createNetBean(com.velralio.
     * walleapm.collector.INetCollector)
     */
    @Override
    public NetBean createNetBean(INetCollector netData) {

        Map<String, String> rawData = netData.getCollectData();
        // The stored bean is cast to ElongNetDataProcess, so a bean of any other type on the
        // collector makes this throw ClassCastException.
        ElongNetDataProcess elnetdata = (ElongNetDataProcess) netData.getNetBean();
        /** 如果为空，新生一个 */
        if (elnetdata == null) {
            // Because the new bean stays attached to the collector, fields set only conditionally
            // below keep their earlier values on a later call when the raw key is absent.
            elnetdata = new ElongNetDataProcess();
            netData.setNetBean(elnetdata);
        }
        // The second argument, 1, is the fallback handed to ValueUtils for the state.
        elnetdata.setStatus(ValueUtils.intValueOf(rawData.get("state"), 1));

        elnetdata.setRequestID(rawData.get("id"));
        elnetdata.setRequestHost(rawData.get("reqHost"));
        elnetdata.setServerIP(rawData.get("serverIP"));
        elnetdata.setServiceURL(rawData.get("reqPath"));
        elnetdata.setScheme(rawData.get("reqProtocol"));
        elnetdata.setPort(rawData.get("port"));
        // "2" for reqUseLib becomes the text "true"; any other value, a missing key included,
        // becomes "false".
        elnetdata.setIsWebView("" + "2".equals(rawData.get("reqUseLib")));
        // -1 marks a missing timestamp, and the start time is stored even when it is -1.
        long reqstartTimeStamp = ValueUtils.longValueOf(rawData.get("reqStartTime"), -1);
        long respTimeStamp = ValueUtils.longValueOf(rawData.get("respTime"), -1);
        elnetdata.setStartRequestTime(reqstartTimeStamp);
        // Both durations come from the same difference: start 1000 and response 1250 give 0.25 for
        // connection time and for first-packet time.
        if (respTimeStamp != -1) {
            elnetdata.setConnectionTime((respTimeStamp - reqstartTimeStamp) / 1000.0);
            elnetdata.setFirstPacketTime((respTimeStamp - reqstartTimeStamp) / 1000.0);

        }
        long tmpreceiveBytes = ValueUtils.longValueOf(rawData.get("receivedBytes"), -1);
        // Byte count and status code are set only when present, so an absent value never writes -1
        // into the bean.
        if (tmpreceiveBytes != -1)
            elnetdata.setTotalResponseBytes(tmpreceiveBytes);

        int tmpstatuscode = ValueUtils.intValueOf(rawData.get("respCode"), -1);
        if (tmpstatuscode != -1)
            elnetdata.setHttpStatusCode(tmpstatuscode);
        elnetdata.setHttpMethod(rawData.get("reqMethod"));
        /** set cur info */
        elnetdata.setMobileCarrier(NetUtils.getCarrier(WalleContext.getContext()));
        elnetdata.setRadioAccessTechnology(NetUtils.getRadioAccessTechnology(WalleContext.getContext()));
        elnetdata.setNetworkType(NetUtils.getNetworkTypeS(WalleContext.getContext()));

        elnetdata.setCurrentCountry(WalleContext.getInstance().getLocationSupport().getCountry());
        elnetdata.setCurrentProvince(WalleContext.getInstance().getLocationSupport().getProvince());
        elnetdata.setCurrentCity(WalleContext.getInstance().getLocationSupport().getCity());

        elnetdata.setLatitude("" + WalleContext.getInstance().getLocationSupport().getLatitude());
        elnetdata.setLongitude("" + WalleContext.getInstance().getLocationSupport().getLongitude());
        elnetdata.setDeviceIPAddress(NetUtils.getClinetIp(WalleContext.getContext()));

        elnetdata.setNetworkErrorDes(rawData.get("exception"));
        /** log response header & body when the status code is not 200 */
        if (elnetdata.getHttpStatusCode() != 200) {
            elnetdata.setResponseHeader(rawData.get("responseHeader"));
            elnetdata.setResponseStr(rawData.get("responseBody"));
        }

        elnetdata.setQueryStr(rawData.get("query"));
        elnetdata.setDnsHost(rawData.get("dnsip"));
        // A missing dnstime falls back to 0, giving 0.0.
        elnetdata.setDnsTime(ValueUtils.longValueOf(rawData.get("dnstime"), 0) / 1000.0);
        // Total time is computed only for state 0. Start 1000 and endtime 3500 become 1.0 and 3.5,
        // giving 2.5. A missing endtime becomes -0.001 and fails the positive check, and so does
        // an end before the start.
        if (elnetdata.getStatus() == 0) {
            double startTime = elnetdata.getStartRequestTime() / 1000.0;
            double endTime = ValueUtils.longValueOf(rawData.get("endtime"), -1) / 1000.0;
            if (startTime > 0 && endTime > 0 && endTime >= startTime) {

                elnetdata.setTotalTime(endTime - startTime);

            }
        }
        return elnetdata;
    }

    /**
     * Tags Walle1x, Walle2x and Walle3x mark reqUseLib "0", "1" and anything else. Within each,
     * state 1 logs at info and state 2 at debug. State 0 logs at warn when an error description
     * exists and at error otherwise, and any other state logs nothing.
     */
    private void logNetData(INetCollector netData, ElongNetDataProcess elnetdata) {
        Map<String, String> rawData = netData.getCollectData();
        String libtype = rawData.get("reqUseLib");
        // Parses the state again from the raw map, with the same fallback of 1 as createNetBean,
        // rather than reading it from the bean.
        int status = ValueUtils.intValueOf(rawData.get("state"), 1);
        if ("0".equals(libtype)) {
            if (status == 1) {
                Log.i("Walle10", elnetdata.toString());
            } else if (status == 2) {
                Log.d("Walle11", elnetdata.toString());
            } else if (status == 0) {
                if (elnetdata.getNetworkErrorDes() != null) {
                    Log.w("Walle12", elnetdata.toString());
                } else {
                    Log.e("Walle13", elnetdata.toString());
                }
            }

        } else if ("1".equals(libtype)) {
            if (status == 1) {
                Log.i("Walle20", elnetdata.toString());
            } else if (status == 2) {
                Log.d("Walle21", elnetdata.toString());
            } else if (status == 0) {
                if (elnetdata.getNetworkErrorDes() != null) {
                    Log.w("Walle22", elnetdata.toString());
                } else {
                    Log.e("Walle23", elnetdata.toString());
                }
            }

        } else {
            if (status == 1) {
                Log.i("Walle30", elnetdata.toString());
            } else if (status == 2) {
                Log.d("Walle31", elnetdata.toString());
            } else if (status == 0) {
                if (elnetdata.getNetworkErrorDes() != null) {
                    Log.w("Walle32", elnetdata.toString());
                } else {
                    Log.e("Walle33", elnetdata.toString());
                }
            }

        }
    }

}
