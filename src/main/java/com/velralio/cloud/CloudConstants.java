/*
 * Holds fixed codes: business types as package-style strings, most paired with an int code, plus
 * version-update type codes and the home skin file names. The values are plain constants with no
 * logic.
 */
package com.velralio.cloud;

public class CloudConstants {

    //常量.String类型业务类别
    //  首页
    public static final String BIZ_TYPE_HOME = "com.velralio.android.home";
    /**
     * The int codes are not assigned in declaration order: home is 0 and hotel 1, while the
     * network list just above hotel is 20.
     */
    public static final int BIZ_INT_TYPE_HOME = 0;
    //  国内酒店
    //  国内酒店: "com.velralio.android.iplist", 网络列表
    public static final String BIZ_TYPE_IPLIST = "com.velralio.android.iplist";
    public static final int BIZ_INT_TYPE_IPLIST = 20;
    public static final String BIZ_TYPE_HOTEL = "com.velralio.android.hotel";
    public static final int BIZ_INT_TYPE_HOTEL = 1;
    //  机票
    public static final String BIZ_TYPE_FLIGHT = "com.velralio.android.flight";
    public static final int BIZ_INT_TYPE_FLIGHT = 2;
    //  团购
    public static final String BIZ_TYPE_GROUP = "com.velralio.android.group";
    public static final int BIZ_INT_TYPE_GROUP = 3;
    //  民宿
    public static final String BIZ_TYPE_APARTMENT = "com.velralio.android.apartment";
    public static final int BIZ_INT_TYPE_APARTMENT = 4;
    //  火车
    public static final String BIZ_TYPE_TRAIN = "com.velralio.android.railway";
    public static final int BIZ_INT_TYPE_TRAIN = 5;
    //  汽车
    public static final String BIZ_TYPE_CAR = "com.velralio.android.car";
    public static final int BIZ_INT_TYPE_CAR = 6;
    //  打包清单"com.velralio.android.packinglist";
    public static final String BIZ_TYPE_PACKINGLIST = "com.velralio.android.packinglist";
    public static final int BIZ_INT_TYPE_PACKINGLIST = 8;
    //  旅游
    public static final String BIZ_TYPE_TRAVELLING = "com.velralio.android.travelling";
    public static final int BIZ_INT_TYPE_TRAVELLING = 9;
    //  同城
    public static final String BIZ_TYPE_LOCAL = "com.velralio.android.local";
    public static final int BIZ_INT_TYPE_LOCAL = 10;
    //  巴士
    public static final String BIZ_TYPE_BUS = "com.velralio.android.bus";
    public static final int BIZ_INT_TYPE_BUS = 11;
    //  我的艺龙-"com.velralio.android.myelong"
    public static final String BIZ_TYPE_MYELONG = "com.velralio.android.myelong";
    public static final int BIZ_INT_TYPE_MYELONG = 12;
    //  海外酒店
    public static final String BIZ_TYPE_GLOBALHOTEL = "com.velralio.android.globalhotel";
    public static final int BIZ_INT_TYPE_GLOBALHOTEL = 13;
    // 第三方客服"com.velralio.android.customer"
    public static final String BIZ_TYPE_CUSTOMER = "com.velralio.android.customer";
    public static final int BIZ_INT_TYPE_CUSTOMER = 14;
    //  特权房
    public static final String BIZ_TYPE_SPECIALHOUSE = "com.velralio.android.specialhouse";
    public static final int BIZ_INT_TYPE_SPECIALHOUSE = 15;
    //  限时特惠
    public static final String BIZ_TYPE_PROMOTION = "com.velralio.android.promotion";
    /**
     * Promotion jumps to 17, so 16 has no constant here; the ints skip values such as 7, 16, 18
     * and 19, so never derive a code from a neighbour's.
     */
    public static final int BIZ_INT_TYPE_PROMOTION = 17;
    //  抢票
    public static final String BIZ_TYPE_TICKETS = "com.velralio.android.tickets";
    public static final int BIZ_INT_TYPE_TICKETS = 21;
    //  客服系统
    public static final String BIZ_TYPE_ECHAT = "com.velralio.android.echat";
    /**
     * Customer service here is 28 while find-hotel below is 26, so declaration order does not
     * follow the numbers.
     */
    public static final int BIZ_INT_TYPE_ECHAT = 28;
    //找酒店
    public static final String BIZ_TYPE_FINDHOTEL = "com.velralio.android.findhotel";
    public static final int BIZ_INT_TYPE_FINDHOTEL = 26;
    //auth for user permission
    public static final String BIZ_TYPE_AUTH = "com.velralio.android.auth";
    //ft
    public static final String BIZ_TYPE_FT = "com.velralio.android.ft";
    //rn文件
    public static final String BIZ_TYPE_FILE_RN = "com.velralio.android.rn";
    /**
     * Unlike auth and ft just above, which have only string identifiers, rn also has an int code,
     * 29.
     */
    public static final int BIZ_INT_TYPE_FILE_RN = 29;
    //火车图形化业务
    public static final String BIZ_TYPE_HYBRID_RAILWAY = "com.velralio.android.hybrid.railway";
    public static final int BIZ_INT_TYPE_HYBRID_RAILWAY = 27;
    //VR业务
    public static final String BIZ_TYPE_VR = "com.velralio.android.vr";
    public static final int BIZ_INT_TYPE_VR = 25;
	
	/**
	 * Savior takes int 33, the highest business code here.
	 */
	public static final String BIZ_TYPE_FILE_SAVIOR = "com.velralio.android.savior";
    public static final int BIZ_INT_TYPE_FILE_SAVIOR = 33;
	
	//常量.版本控制类型
	//静默更新
    public static final int TYPE_SWITCH = 1;
    //强制更新
    public static final int TYPE_FORCE_UPDATE = 2;
    //推荐更新
    public static final int TYPE_UPDATE = 3;
    //UI改变
    public static final int TYPE_UICHANGE = 4;
    //go H5
    public static final int TYPE_GOH5 = 5;
    //go native
    public static final int TYPE_GONATIVE = 6;
    //iplist
    public static final int TYPE_IPLIST = 7;
    //hybrid更新类型,type=8
    public static final int TYPE_HYBRID = 8;
    /**
     * React Native update type 9 sits beside the rn business code 29; the two numbering schemes
     * are independent.
     */
    public static final int TYPE_REACT_NATIVE = 9;
    /**
     * Savior update type jumps from 9 to 12, so 10 and 11 have no constant in this class.
     */
    public static final int TYPE_SAVIOR = 12;

    //用于动态更新首页皮肤的字段
    public static final String HOME_SKIN = "elong.skinapk";

    /**
     * File name paired with the HOME_SKIN key above; both are plain strings with no directory
     * part.
     */
    public static final String HOME_SKIN_FILENAME = "homeskin.apk";

}
