/*
 * Builds a launch event by filling the inherited key-value store in its constructor with app
 * version, OS, device maker and model, screen size, network label, host IP, location, session id,
 * country, city, province, channel, language, client time and a root flag. The values come from
 * the global config and the device utility class. Member card number and level are added only when
 * the configured user is logged in.
 */
package com.velralio.countly.bean;

import com.velralio.countly.MVTUtils;
import com.velralio.countly.util.NetUtils;
import com.velralio.countly.util.TelephoManagerUtils;

/**
 * 启动事件
 */
public class LanchEvent extends Event {
	private static final long serialVersionUID = 1L;
	private int bns;
	private int appKey; // 应用ID
	private int subKey; // 子属性ID
	private int channelKey; // 渠道Key
	private String cid;
	private String Province; // 省份
	private String county; // 县
	private String City; // 市
	private String Country; // 国
	private String isCacheCity;
	private String clientTime;
	private String company;
	private int refId;

	private String token;
	private String deviceToken;
	private String xgToken;
	private String mitoken;

	private String deviceId; // 设备Id
	private String deviceName;
	private String deviceResolution; // 设备屏幕分辨率
	private String imei;
	private int os; // 操作系统
	private int osRoot;
	private String osVersion; // 操作系统版本号
	private String osv;
	private String appVersion; // 应用版本
	private String appv;
	private String chid;
	private String bs;
	private String md;
	private int dt;
	private double lng; // 经度
	private double lat; // 纬度

	private String cip; //用户IP
	private String ip; // 客户端iP
	private String mac;
	private int ct;
	private int nt;
	private String sessionID; // 当前会话Id
	private int number;
	private int startTimes; // 应用启动第几次
	private String connection;// 链接
	private String ecrd; // 会员卡号
	private String v; // 事件属性
	private String cty;//城市
	private int cin;//CacheId
	private int islogin;

	/** 设备厂商 */
	private String deviceFacturer;
	private double lon;

	/**
	 * Every value is captured once, when the object is created, so a later change of location,
	 * session or network does not reach an existing instance. MVTUtils.getConfig() and its support
	 * object must be non-null here, because every chain below dereferences them.
	 */
	public LanchEvent() {
		put("appv", MVTUtils.getConfig().getSurpport().getAppv());
		put("dt", 1);
		put("osv", TelephoManagerUtils.getOSVersion());
		put("deviceFacturer", TelephoManagerUtils.getdeviceFacturer());
		put("md", TelephoManagerUtils.getSystemModel());
		// bs holds the screen size as width x height in pixels, e.g. 1080x1920, or unknown if it
		// cannot be read.
		put("bs", TelephoManagerUtils.getDisplayMetrics());
		// nt is stored as a text label such as WIFI, 3G or 网络异常, not as a numeric code.
		put("nt", TelephoManagerUtils.getNetWorkInfo());
		put("cip", NetUtils.GetHostIp());
		put("lng", MVTUtils.getConfig().getSurpport().getLongitude());
		put("lat", MVTUtils.getConfig().getSurpport().getLatitude());
		put("sid", MVTUtils.getConfig().getSessionId());
		put("coy", MVTUtils.getConfig().getSurpport().getCountry());
		put("cty", MVTUtils.getConfig().getSurpport().getCity());
		// clientTime is local wall-clock text in the pattern yyyy年MM月dd日 HH:mm:ss, not epoch
		// milliseconds.
		put("clientTime", TelephoManagerUtils.getCurrentTime());
		put("company", "示例");
		// mac字段上报的是Root状态
		put("mac", TelephoManagerUtils.isRoot());
		put("ch", MVTUtils.getConfig().getSurpport().getCh());
		put("poc", MVTUtils.getConfig().getSurpport().getProvince());
		put("lg", TelephoManagerUtils.getLanguage());
		// For users who are not logged in, ecrd and elev are left out of the map rather than set
		// to null.
		if (MVTUtils.getConfig().getSurpport().getUser().isLogin()) {
			put("ecrd", MVTUtils.getConfig().getSurpport().getUser().getCardNo());
			put("elev", MVTUtils.getConfig().getSurpport().getUser().getUserLever());
		}
	}
}
