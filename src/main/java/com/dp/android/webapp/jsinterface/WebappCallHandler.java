/*
 * Names the groups of native calls a web page can make through the bridge, nine in all, each as a
 * pair of an int id from 1000 to 1008 and a name string. The enum ties each id to its name. Each
 * bridge class holds one enum constant and passes it along with every call, so the receiver can
 * tell which group the call came from.
 */
package com.dp.android.webapp.jsinterface;

public class WebappCallHandler {

	/**
	 * 项目相关 工程订单 业务订单
	 */
	public static final String _JS_CALL_TO_PROJECT_NAME = "_tc_ntv_project";
	public static final int _JS_CALL_TO_PROJECT = 1000;

	/**
	 * 用户相关 登录
	 */
	public static final String _JS_CALL_TO_USER_NAME = "_tc_ntv_user";
	public static final int _JS_CALL_TO_USER = 1001;

	/***
	 * 工具类相关 
	 * web 设置
	 */
	public static final String _JS_CALL_TO_UTILS_NAME = "_tc_ntv_util";
	public static final int _JS_CALL_TO_UTILS = 1002;

	/**
	 * web 设置
	 * navBar 
	 * 分享
	 */
	public static final String _JS_CALL_TO_NAVBAR_NAME = "_tc_ntv_bar";
	public static final int _JS_CALL_TO_NAVBAR = 1003;

	/***
	 * 支付相关
	 */
	public static final String _JS_CALL_TO_PAY_NAME = "_tc_ntv_pay";
	public static final int _JS_CALL_TO_PAY = 1004;

	/***
	 * 年月相关
	 */
	public static final String _JS_CALL_TO_DATETIME_NAME = "_tc_ntv_datetime";
	public static final int _JS_CALL_TO_DATETIME = 1005;

	/***
	 * 地图相关
	 */
	public static final String _JS_CALL_TO_MAP_NAME = "_tc_ntv_map";
	public static final int _JS_CALL_TO_MAP = 1006;

	/***
	 * webApp相关
	 */
	public static final String _JS_CALL_TO_WEB_NAME = "_tc_ntv_web";
	public static final int _JS_CALL_TO_WEB = 1007;
	
	/**
	 * 营销性质的 
	 */
	public static final String _JS_CALL_TO_SALE_NAME = "_tc_ntv_sale";
	public static final int _JS_CALL_TO_SALE = 1008;

	/**
	 * Each constant reuses the matching pair of constants above, so changing an id or name there
	 * changes the enum too; ids and names are distinct across constants.
	 */
	public enum EJsInterfaceApi {
		_js_project(_JS_CALL_TO_PROJECT, _JS_CALL_TO_PROJECT_NAME),
		_js_user(_JS_CALL_TO_USER, _JS_CALL_TO_USER_NAME),
		_js_util(_JS_CALL_TO_UTILS, _JS_CALL_TO_UTILS_NAME),
		_js_bar(_JS_CALL_TO_NAVBAR, _JS_CALL_TO_NAVBAR_NAME),
		_js_pay(_JS_CALL_TO_PAY, _JS_CALL_TO_PAY_NAME),
		_js_datetime(_JS_CALL_TO_DATETIME, _JS_CALL_TO_DATETIME_NAME),
		_js_map(_JS_CALL_TO_MAP, _JS_CALL_TO_MAP_NAME),
		_js_web(_JS_CALL_TO_WEB, _JS_CALL_TO_WEB_NAME),
		_js_sale(_JS_CALL_TO_SALE, _JS_CALL_TO_SALE_NAME);

		/**
		 * These fields are package-private, so other classes in this package can read them without
		 * the getters.
		 */
		int jsInterfaceId;
		String jsInterfaceName;

		EJsInterfaceApi(int jsInterfaceId, String jsInterfaceName) {
			this.jsInterfaceId = jsInterfaceId;
			this.jsInterfaceName = jsInterfaceName;
		}

		public String getJsInterfaceName() {
			return jsInterfaceName;
		}

		public int getJsInterfaceId() {
			return jsInterfaceId;
		}
	}
}
