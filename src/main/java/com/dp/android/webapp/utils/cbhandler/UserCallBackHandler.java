/*
 * Answers the page's "user_login" and "get_device_info" bridge calls, and passes any other call
 * name up to the parent plugin. A login request is kept in a field and handed to the hosting
 * WebViewActivity. The activity later reports the outcome through loginResultCallBack, which sends
 * a status code and member details back to the page. A device-info request collects member,
 * device, tracking and location data into one object. That object is sent back as JSON through the
 * webapp's callback handler, addressed by the request's plugin and tag names.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.dp.android.elong.Utils;
import com.dp.android.webapp.WebAppApplication;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.base.H5LoginCBData;
import com.dp.android.webapp.entity.base.cbdata.JsonHelper;
import com.dp.android.webapp.entity.user.cbdata.GetDeviceInfoCBData;
import com.dp.android.webapp.entity.user.cbdata.LocationInfoObject;
import com.dp.android.webapp.entity.user.cbdata.MemberInfoObject;
import com.dp.android.webapp.entity.user.cbdata.TrackInfoObject;
import com.dp.android.webapp.entity.user.params.H5LoginParamsObject;
import com.dp.android.webapp.global.entity.AdClientInfo;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.track.Track;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.entity.JSDeviceData;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 用户信息对象回调类
 *
 */
public class UserCallBackHandler extends ServiceWebappPlugin {

    public UserCallBackHandler(IWebapp iWebapp) {
        super(iWebapp);
    }

    public static final int USER_LOGIN = 9999;
    /**
     * Call names are matched exactly against jsApiName, so a name differing only in case falls
     * through to the parent handler.
     */
    @Override
    public void subHandler(H5CallContent h5CallContent) {
        if ("user_login".equals(h5CallContent.jsApiName)) {
            user_login(h5CallContent);
        } else if ("get_device_info".equals(h5CallContent.jsApiName)){
            get_device_info(h5CallContent);
        } else {
            super.subHandler(h5CallContent);
        }
    }

    //登录异步的临时保存
    private H5CallTObject<H5LoginParamsObject>  h5LoginObject;
    /**
     * 获取登录信息
     * @param h5CallContent
     */
    private void user_login(H5CallContent h5CallContent) {
        // Each login request overwrites the saved object, so a second request that arrives before
        // the first one finishes replaces it.
        h5LoginObject = h5CallContent.getH5CallContentObject(H5LoginParamsObject.class);
        // When the host is not a WebViewActivity, nothing is forwarded and this method sends no
        // reply to the page.
        if (iWebapp.getWebappActivity() instanceof WebViewActivity) {
            ((WebViewActivity) iWebapp.getWebappActivity()).userLoginBrige(h5LoginObject);
        }
    }


    /**
     * The status is "0" whenever a user session is already valid, whatever resultCode is.
     * Otherwise it is "1" for RESULT_OK and "2" for any other code; for example, not logged in
     * with RESULT_CANCELED gives "2". A null reqObj sends nothing.
     */
    public void loginResultCallBack(H5CallTObject<H5LoginParamsObject> reqObj, int resultCode) {
        if (reqObj != null) {
            String cbPluginName = reqObj.CBPluginName;
            String cbTagName = reqObj.CBTagName;
            String tagname = null;
            // The page's own tagname is echoed back so it can match the reply to its request; it
            // stays null when the request has no param.
            if (reqObj.param != null) {
                tagname = reqObj.param.tagname;
            }
            H5LoginCBData cbd = new H5LoginCBData();
            // When no valid session exists, this is an empty member object, not null.
            cbd.memberInfo = getMemberInfo();
            if (isLogin()){
                cbd.status = "0";
            } else{
                if (resultCode == Activity.RESULT_OK) {
                    cbd.status = "1";
                } else {
                    cbd.status = "2";
                }
            }
            String cbData = JsonHelper.getInstance().toJson(cbd);
            iWebapp.getWebappCallBackHandler().cbToH5(cbPluginName, cbTagName, tagname, cbData);
        }
    }

    /**
     * 获取设备信息
     * @param h5CallContent
     */
    private void get_device_info(H5CallContent h5CallContent) {
        // The login params type is used here only to read the callback names and tagname.
        H5CallTObject<H5LoginParamsObject> reqObj = h5CallContent.getH5CallContentObject(H5LoginParamsObject.class);
        if (reqObj != null) {
            String cbPluginName = reqObj.CBPluginName;
            String cbTagName = reqObj.CBTagName;
            String tagname = null;

            if (reqObj.param != null) {
                tagname = reqObj.param.tagname;
            }

            GetDeviceInfoCBData cbd = new GetDeviceInfoCBData();
            // Fields are filled in order, so an exception in one getter leaves that field and
            // every later one unset.
            try {
                // One AdClientInfo is built and shared by the tracking and location parts.
                AdClientInfo info = AdClientInfo.build(WebAppApplication.getInstance());
                cbd.memberInfo = getMemberInfo();
                cbd.deviceInfo = getDeviceInfo(WebAppApplication.getInstance());
                cbd.trackInfo = getTrackInfo(info);
                cbd.locationInfo = getLocationInfoObject(info);
                cbd.tcwvshare = iWebapp.getIHandlerProxy().getTcwvshare();
            } catch (Exception e) {

            }
            // Answered with whatever was collected, so the page is not left waiting.
            String cbData = JsonHelper.getInstance().toJson(cbd);
            iWebapp.getWebappCallBackHandler().cbToH5(cbPluginName, cbTagName, tagname, cbData);
        }
    }



    /**
     * appKey and appVersion are fixed at "1", and network and trackTag are fixed at "unknown". The
     * session id is copied only when non-null. The session count is copied only when non-zero, as
     * text; for example, 3 becomes "3".
     */
    private TrackInfoObject getTrackInfo(AdClientInfo info) {
        TrackInfoObject trackInfo = new TrackInfoObject();
        trackInfo.appKey = "1";
        trackInfo.appVersion = "1";
        if(Track.getInstance(iWebapp.getWebappActivity()).getSessionId() != null) {
            trackInfo.sessionId = Track.getInstance(iWebapp.getWebappActivity()).getSessionId();
        }
        if(Track.getInstance(iWebapp.getWebappActivity()).getSessionCount() != 0) {
            trackInfo.sessionCount = "" + Track.getInstance(iWebapp.getWebappActivity()).getSessionCount();
        }
        trackInfo.package_name = info.packageName;
        trackInfo.app_name = info.appName;
        trackInfo.device_type = info.deviceType;
        trackInfo.network = "unknown";
        trackInfo.trackTag = "unknown";
        return trackInfo;
    }
    /**
     * Location here comes from the AdClientInfo fields, not from the location manager used in
     * getDeviceInfo.
     */
    private LocationInfoObject getLocationInfoObject(AdClientInfo info) {
        LocationInfoObject locationInfoObject = new LocationInfoObject();
        locationInfoObject.country = info.country;
        locationInfoObject.province = info.province;
        locationInfoObject.city = info.city;
        locationInfoObject.region = info.region;
        locationInfoObject.cityId = info.cityId;
        return locationInfoObject;
    }

    /**
     * 获取会员的信息
     * @return
     */
    private MemberInfoObject getMemberInfo() {
        // Both userName and loginName take the nickname. memberId is read through a second
        // getInstance call rather than the local user.
        MemberInfoObject info = new MemberInfoObject();
        if (isLogin()) {
            User user = User.getInstance();
            info.email = user.getEmail();
            info.headImg = user.getPortraitUrl();
            info.mobile = user.getPhoneNo();
            info.userName = user.getNickName();
            info.trueName = user.getName();
            info.memberId = User.getInstance().getMemberId();
            info.sex = user.getGender();
            info.loginName = user.getNickName();
        }
        return info;
    }

    /**
     * All three must hold: a User instance exists, it reports logged in, and its session token is
     * non-empty.
     */
    private boolean isLogin() {
        return User.getInstance() != null && User.getInstance().isLogin()
                && ! StringUtils.isEmpty(User.getInstance().getSessionToken());
    }


    private JSDeviceData getDeviceInfo(Context context){
        JSDeviceData deviceData = new JSDeviceData();
        deviceData.brand = "" + Build.BRAND;
        deviceData.imei = Utils.getIMEI(context);
        LatLng latLng = BDLocationManager.getInstance().getLocation();
        // This joins latitude and longitude with a comma; for example, 31.2 and 121.5 give
        // "31.2,121.5".
        deviceData.latLng = latLng.latitude + "," + latLng.longitude;
        deviceData.ip = Utils.getIp(context);
        deviceData.deviceId = Utils.getDeviceID(context);
        deviceData.deviceName = Build.PRODUCT;
        deviceData.appVersionNumber = Utils.getVerName(context);
        deviceData.OSVer = Build.VERSION.RELEASE;
        deviceData.screenSize = Utils.getResolution();
        deviceData.systemTimezone = Calendar.getInstance().getTimeZone().getID();
        // systemTime is epoch milliseconds written as decimal text. systemDate uses a
        // year-month-day pattern with Chinese unit characters, in the default time zone.
        deviceData.systemTime = "" + Calendar.getInstance().getTimeInMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        deviceData.systemDate = simpleDateFormat.format(date);
        BDLocation bdLocation = BDLocationManager.getInstance().mCurrentLocation;
        // lat and lon are filled separately, from the manager's current fix, and stay unset while
        // no fix exists.
        if(bdLocation != null){
            deviceData.lat = String.valueOf(bdLocation.getLatitude());
            deviceData.lon = String.valueOf(bdLocation.getLongitude());
        }

        deviceData.isRoot = Utils.getIsRoot();
        deviceData.soc = Utils.getBatteryInfo();
        deviceData.freeRAM = String.valueOf(Utils.getmem_UNUSED());
        return deviceData;
    }
}
