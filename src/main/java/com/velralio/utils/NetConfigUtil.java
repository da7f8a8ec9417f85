/*
 * Configures the shared NetConfig networking layer at startup with the debug flag, application
 * context, API key and RSA support base URL, then registers an ISessionClient. The client is an
 * anonymous object whose getters read current app state each time they are called. Session,
 * location and channel values therefore reflect the moment of the request, not the moment of this
 * setup.
 */
package com.velralio.utils;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.Utils;
import com.velralio.base.BaseApplication;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.process.ISessionClient;
import com.velralio.framework.rsasupport.RsaSupportManager;
import com.velralio.myelong.usermanager.User;

public class NetConfigUtil {
	public static void initNetConfig(){
	 	NetConfig.setDebug(IConfig.getDebugOn());
        NetConfig.init(BaseApplication.getContext());
        NetConfig.setApiKey(AppConstants.NEW_API_SECRET_KEY);
        RsaSupportManager.getInstance().setBaseUrl(AppConstants.SERVER_URL);
        
        NetConfig.setSessionClient(new ISessionClient(){
        	
			@Override
			public String getSession() {
				// 回传session给框架
				return User.getInstance().getSessionToken();
			}

			@Override
			public String getDeviceId() {
				// 回传DeviceId给框架
				return Utils.getDeviceID(BaseApplication.getContext());
			}

			@Override
			public String getIMEI() {
				// imei
				return Utils.getIMEI(BaseApplication.getContext());
			}

			// Latitude and longitude fall back to 0 until location has succeeded, so a reported 0
			// does not tell "unknown" from a real zero coordinate; getPositioning tells the two
			// apart.
			@Override
			public double getLatitude() {
				// 纬度
                return BDLocationManager.getInstance().isLocateSuccess() ? BDLocationManager.getInstance().mCurrentLocation.getLatitude() : (double) 0;
			}

			@Override
			public double getLongitude() {
				// 经度
                return BDLocationManager.getInstance().isLocateSuccess() ? BDLocationManager.getInstance().mCurrentLocation.getLongitude() : (double) 0;
			}

			@Override
			public String getChannel() {
				// ch
				return MVTTools.getCH();
			}

			@Override
			public String getInnerFrom() {
				// innerForm
				return MVTTools.getIF();
			}

			@Override
			public String getOuterFrom() {
				// outerForm
				return MVTTools.getOF();
			}

			@Override
			public String getChanneldId() {
				// channelId
				return AppInfoUtil.getChannelID();
			}

			@Override
			public String getMvtInfo() {
				// mvtinfo
				return  MVTTools.getMvtInfo();
			}

			// Reads UserTraceId from the "Header" object of the public JSON, the key
			// RequestHeaderUtil.initRequestHeaderParams fills with a fresh UUID. Returns null when
			// the public JSON or the header object is absent.
			@Override
			public String getUserTraceId() {
				// userTraceId
				JSONObject jsonPublicHeader = JSONInterfaceManager.buildPublicJSON();
				if (jsonPublicHeader != null) {
					JSONObject jsonHeader = jsonPublicHeader.getJSONObject("Header");
					if (jsonHeader != null) {
						return jsonHeader.getString("UserTraceId");
					}
				}
				return null;
			}

			// Always the constant "1", whatever the location state.
			@Override
			public String getCoorsys() {
				// 坐标系类型
				return "1";
			}
			
			// Encodes location state as a string: "0" after a successful locate and "1" otherwise,
			// e.g. before the first fix.
			@Override
			public String getPositioning() {
				
				// 定位状态：定位成功 0，否则 1
				int structureLocateFailedId = BDLocationManager.getInstance()
						.isLocateSuccess() ? 0 : 1;
				return structureLocateFailedId + "";

			}
			
			@Override
			public String getDimension(){
				return Utils.getDeviceDimension(BaseApplication.getContext());
			}
		});
	}
}
