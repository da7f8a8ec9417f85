/*
 * Defines string tags naming business lines or product areas, each a lowercase ASCII constant
 * compared by value. The class holds only public static final String fields, with no state or
 * methods, so it serves purely as a namespace. Because the values are compile-time constants, the
 * compiler copies them into each class that reads them, and a changed value reaches a caller only
 * after that caller is recompiled. Every value is distinct, so a tag maps back to exactly one
 * constant.
 */
package com.android.te.proxy.impl.entity;

/**
 * Several values begin with or contain another value, such as "gonglue" and "gonglueyouji" or
 * "jiudian" and "jiudiantuangou", so matching must use equals rather than startsWith or contains;
 * otherwise a travel-note tag would also match STRATEGY.
 */
public class ProjectTag {
	/**
	 * Values are case-sensitive under equals; an incoming "WIFI" matches WIFI only if the caller
	 * lower-cases it first or uses equalsIgnoreCase.
	 */
	public static final String DOMESTIC = "guoneiyou";/** 国内游 */
	public static final String DESTINATION = "mudidi";/** 目的地 */
	public static final String VACATION = "chujing";/** 出境 */
	public static final String COIN = "youbi";/** 优币 */
	public static final String GROUP_BUYING = "pintuan";/** 团购 */
	public static final String CROWDFUNDING = "zhongchou";/** 众筹 */
	public static final String SNATCH = "duobao";/** 夺宝 */
	public static final String PAID_COUPON = "fufeihongbao";/** 付费红包*/
	public static final String CARAVAN_RENT="fangchezulin";/**房车租赁*/
	public static final String CRUISE="youlun";/**邮轮*/
	public static final String WIFI = "wifi";/**WiFi*/

	public static final String RENT_CAR ="zuche";/** 租车 */
	public static final String TRAVEL_CONSULTANT = "lvyouguwen";/** 旅游顾问 */
	public static final String MICRO_GUIDE ="weidaoyou";/** 微导游 */
	public static final String MOVIE= "dianying";/** 电影 */
	public static final String MEMBER_MALL ="huiyuanshangcheng";/** 会员商城 */
	public static final String PLATINUM_CARD= "huiyuanka";/** 白金卡 */
	public static final String FLIGHT_INTERNAL = "guoneijipiao";/** 国内机票 */
	public static final String FLIGHT_INTERNATIONAL ="guojijipiao";/** 国际机票 */
	public static final String HOTEL ="jiudian";/** 酒店 */
	public static final String PREPAID_HOTEL= "yufujiudian";/** 预付酒店 */
	public static final String HOTEL_GROUP = "jiudiantuangou";/** 酒店团购 */
	public static final String SHIP_TICKET = "chuanpiao";/** 船票  */
	public static final String SCENERY ="jingqu";/** 景区 */
	public static final String SPECIAL_CAR ="zhuanche";/** 专车 */
	public static final String VIP_PRODUCT = "viphuiyuanchanpin";/** vip会员产品 */
	public static final String INSURANCE = "baoxian";/** 保险 */
	public static final String STRATEGY = "gonglue";/** 攻略 */
	public static final String STRATEGY_TRAVEL_NOTE = "gonglueyouji";/** 攻略游记 */
	public static final String ABROAD_PLAY ="haiwaiwanle";/** 海外玩乐 */
	public static final String TOUR_CARD ="lvyouka";/** 旅游卡 */
	public static final String HOME_HOTEL= "minsu";/** 民宿 */
	public static final String DISPORT ="wanle";/** 玩乐 */
	public static final String USE_CAR= "yongche";/** 用车 */
	/**
	 * "elguojijiudian" contains "guojijiudian" and "eljiudian" contains "jiudian", another pair
	 * where a contains test would pick the wrong tag.
	 */
	public static final String EL_HOTEL= "eljiudian";/** e龙酒店 */
	public static final String WALLET ="qianbao";/** 钱包 */
	public static final String BUS = "qiche";/** 汽车 */
	public static final String POINT_MALL ="jifenshangcheng";/** 积分商城 */
	public static final String TRAIN ="huoche";/** 火车 */
	public static final String CUSTOM_TRAVEL = "dingzhishanglv";/** 定制商旅 */
	public static final String EL_HOTEL_INTERNATIONAL ="elguojijiudian";/** e龙国际酒店*/
	public static final String HOTEL_INTERNATIONAL = "guojijiudian";/** 国际酒店 */
	public static final String IOU = "baitiao";/** 白条 */
	public static final String IOU_REFUND ="baitiaohuankuan";/** 白条还款 */
	public static final String SCENERY_THROUGH_BUS= "jingquzhitongche";/** 景区直通车 */
	public static final String TRAIN_INTERNATIONAL= "guojihuoche";/** 国际火车 */
	public static final String MOBILE_GUIDE = "shoujidaoyou";/** 手机导游 */
	public static final String OTHER = "other";/** 其它 */
	public static final String MILEAGE = "licheng"; /** 里程 */
	public static final String LONGEVITY_TOURISM_CLUB = "bailvhui"; /** 百旅会 */
	public static final String VACATION_THEME = "zhutiyou";/** 主题游 */
	public static final String BIG_HEALTH = "dajiankang"; /** 大健康 */
	public static final String EARLY_TRAVEL_REFUND = "tiqianyouhuankuan";/** 提前游还款 */
	public static final String INTERCITY_TRAVEL ="chengjichuxing";/** 城际出行 */
	public static final String FARMHOUSE = "nongjiale";/** 农家乐 */
	public static final String SEARCH = "sousuo";/** 搜索 */
	public static final String GUIDE = "daoyou";/** 导游 */
	public static final String LOCAL = "dangdiren";/** 当地人 */
	public static final String SELFTRIP = "zhoumoyou";/** 周末游 */
	public static final String LONG_STAY = "dazhusu";/** 大住宿 */
	public static final String BUS_GROUP = "bashigentuan";/** 巴士跟团 */
	public static final String HOME_STAY ="duanzu";/** 短租 */
	public static final String CAR_INTERNATIONAL = "guojiyongche";/** 国际用车 */
	public static final String MORNING_SIGN="zaoqidaka";/** 早起打卡 */
	public static final String SMART_TRAVEL="huixing";/**苏旅通--灰星*/
	public static final String FLIGHT_BUSINESS_TRAVEL="jipiaochailv";/**商旅--灰星*/
	public static final String FLIGHT_CONNECTIONS="jipiaoliancheng";/**机票联程*/
	public static final String VISA="qianzheng";/**签证*/
	public static final String TRIP_HOUSE="lvju";/**旅居*/

	/**
	 * POI, WIFI and OTHER are the only values equal to their constant names in lower case; the
	 * rest are spelled independently, so a tag cannot be derived from a constant's name.
	 */
	public static final String POI="poi";/**POI*/
	public static final String TRIP_FUND_MALL="lvyoujijinshangcheng";/**旅游基金商城*/
}
