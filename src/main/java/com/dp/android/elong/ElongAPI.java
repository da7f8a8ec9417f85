/*
 * Lists the remote endpoints the app calls, each constant holding a remote name or relative path,
 * a base server URL and a request type, exposed through the IHusky interface. Base URLs come from
 * constants or from CommonConstants.Server.getServerAddr(), evaluated once when the enum class is
 * initialized, so a later server address change is not picked up unless setUrl is called. Every
 * constant uses the three-argument constructor, so each gets queue level 2.
 */
package com.dp.android.elong;

import com.velralio.common.config.CommonConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * 
 * Description:远程服务URL
 */

public enum ElongAPI implements IHusky
{

	// =========account==========
	/** 密码登录 账号登录 **/
	securityLogin("securityLogin", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),
	/** 需要验证码登录--获取验证码 **/
	validCodeGet("validCodeGet", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),
	/** 验证手机号短信校验码 **/
	mobileValidCode("mobileValidCode", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),
	/** 需要验证码登录--验证登录 **/
	validCodeLogin("validCodeLogin", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),
	/** 需要验证码登录--验证登录 **/
	validCodeLoginV2("validCodeLoginV2", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),

	/**
	 * 获取注册验证码，将需要的图型验证码单独写个接口 参数：countryCode(国家代码), mobile(手机号)
	 */
	needGraphCheckCode("needGraphCheckCode", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_GET),
	/**
	 * Fetches a registration code with a GET, unlike registNew and registerV2, which post a body.
	 */
	getDynamicLRegisterCode("getDynamicLRegisterCode",
			AppConstants.SERVER_URL_USER, ReqType.JAVA_GET),
	/**
	 * 注册接口
	 */
	registNew("registNew", AppConstants.SERVER_URL_USER, ReqType.JAVA_POST_BODY),
	/**
	 * 注册
	 */
	registerV2("registerV2", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),

	/**
	 * 获取验证码
	 */
	getCheckCode("getCheckCode", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),
	/**
	 * 发送验证短信接口
	 */
	getModifyPwdSMSCode("getModifyPwdSMSCode", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),

	/**
	 * 重置密码
	 */
	modifyPwdArbitray("modifyPwdArbitray", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),
	/**
	 * 在注册前校验用户信息是否可以注册、检测帐号
	 */
	verifyUserRegisterByMobile("verifyUserRegisterByMobile",
			AppConstants.SERVER_URL_USER, ReqType.JAVA_GET),
	/**
	 * 校验修改密码短信验证码
	 */
	verifyModifyPwdSmsCode("verifyModifyPwdSmsCode",
			AppConstants.SERVER_URL_USER, ReqType.JAVA_GET),
	/**
	 * 获取变更绑定手机短信验证码
	 */
	getChangeBindingMobileCheckCode("getChangeBindingMobileCheckCode",
			AppConstants.SERVER_URL_USER, ReqType.JAVA_GET),
	/**
	 * 校验变更绑定手机短信验证码
	 */
	verifyChangeBindingMobileCheckCode("verifyChangeBindingMobileCheckCode",
			AppConstants.SERVER_URL_USER, ReqType.JAVA_POST_BODY),
	/**
	 * 第三方绑定
	 */
	bindingTC("bindingTC", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),
	/**
	 * 判断账号是否已经绑定了其它第三方
	 */
	bindingStatus("bindingStatus", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_GET),

	/**
	 * 检测登录时，是否需要验证码
	 */
	checkNeedVerifyCode("checkNeedVerifyCode", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),

	/**
	 * The account entries here follow the same pattern, a name equal to the constant name on
	 * SERVER_URL_USER, except userRankInfo, whose name string starts with a capital U.
	 */
	loginSecurityLevel("loginSecurityLevel", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),

	editProfile("editProfile", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),

	getLoginEntrysByAppChannel("getLoginEntrysByAppChannel",
			AppConstants.SERVER_URL_USER, ReqType.JAVA_GET),

	/** 会员信息 */
	userRankInfo("UserRankInfo", AppConstants.SERVER_URL_USER, ReqType.JAVA_GET),
	/** 重新获取ISSO */
	userInfo("userInfo", AppConstants.SERVER_URL_USER, ReqType.JAVA_GET),

	/**
	 * 本地验证，获取ISSOTicket,此接口不需要uid
	 */
	getStarTicket("getStarTicket", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),

	// ==== 注销接口 ====
	logoutTicket("logoutTicket", AppConstants.SERVER_URL_USER,
			ReqType.JAVA_POST_BODY),

	// ==== 以下彩蛋使用,与账户模块无直接关系，暂时内嵌在账户模块 ====
	/** 获取区域定位编码 **/
	getAreaCode("getAreaCode", AppConstants.SERVER_URL_MTOOLS,
			ReqType.JAVA_GET),
	/** 获取彩蛋内容 **/
	contentResource("contentResource", AppConstants.SERVER_URL_MTOOLS,
			ReqType.JAVA_GET),

	// =======savior 接口集合
	/** 曝光 以及点击信息提交 不需要做加密处理 并且提交到的测试地址应该与接口配置地址一致 **/
	pointConfig("pointConfig", AppConstants.SAVIOR_CONFIG_TEST_URL,
			ReqType.JAVA_POST_BODY),

	/**
	 * Unlike pointConfig just above, which targets SAVIOR_CONFIG_TEST_URL, this entry uses
	 * SAVIOR_CONFIG_URL.
	 */
	query("query", AppConstants.SAVIOR_CONFIG_URL, ReqType.JAVA_POST_BODY),

	/**
	 * 获取渠道信息(统计APP渠道号)，根据 deviceId进行
	 */
	getActiveChannel("market/getActiveChannel", CommonConstants.Server.getServerAddr(), ReqType.JAVA_POST_BODY),
	
	/** 统计APP激活，根据 deviceId统计 */
	appActive("market/appActive", CommonConstants.Server.getServerAddr() , ReqType.JAVA_POST_BODY),

	/** 获取后台用户Id**/
	getMemberId("getMemberId", AppConstants.SERVER_URL_USER, ReqType.JAVA_GET),

	/**插件登录**/
	pluginLogin("account/elongPluginLogin", CommonConstants.Server.SERVER_URL +"house/", ReqType.JAVA_POST_BODY),

	/** APP版本升级 **/
	getVersionInfo("getVersionInfo", AppConstants.SERVER_URL_MTOOLS, ReqType.JAVA_GET),

	/**
	 * The constant name differs from the remote name: code refers to getPayinfo while the name
	 * handed to the network layer is getFlightTrade on SERVER_URL_NEWMYELONG.
	 */
	getPayinfo("getFlightTrade",  AppConstants.SERVER_URL_NEWMYELONG,  ReqType.JAVA_POST_BODY),

	/**
	 * 获取app云配置信息
	 */
	getCloudInfo("appCloudInfos", AppConstants.SERVER_URL_MTOOLS, ReqType.JAVA_GET),

	;

	private String url;
	private String name;
	private ReqType type;
	/**
	 * Queue level handed to the network layer through getQueneLev; the three-argument constructor
	 * fixes it at 2.
	 */
	private int queneLev;

	/**
	 * Constructor used by all constants; delegates with queue level 2.
	 */
	private ElongAPI(String name, String url, ReqType type) {
		this(name, url, type, 2);
	}

	/**
	 * Stores values through the setters, so any logic added to a setter also runs during
	 * construction.
	 */
	private ElongAPI(String name, String url, ReqType type, int queneLev) {
		this.setName(name);
		this.setUrl(url);
		this.setType(type);
		this.setQueneLev(queneLev);
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getUrl() {
		return url;
	}

	/**
	 * Exposed by IHusky, so the base URL can be replaced at runtime; because each enum constant is
	 * a single shared instance, the new URL applies to every later use of that endpoint in the
	 * process.
	 */
	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public ReqType getType() {
		return type;
	}

	public void setType(ReqType type) {
		this.type = type;
	}

	@Override
	public int getQueneLev() {
		return queneLev;
	}

	public void setQueneLev(int queneLev) {
		this.queneLev = queneLev;
	}

	/**
	 * Debug text, e.g. for securityLogin: the name, the SERVER_URL_USER value, JAVA_POST_BODY and
	 * queneLev:2, separated by spaces.
	 */
	@Override
	public String toString() {
		return name + " " + url + " " + type + " queneLev:" + getQueneLev();
	}

}
