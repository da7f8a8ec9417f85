/*
 * Describes each server call the app can make as one enum constant that the network layer reads
 * through IHusky. Each constant gives a relative endpoint path from getName, a full address from
 * getUrl and a ReqType from getType, plus a queue level from getQueneLev. All constants go through
 * the three-argument constructor, which forwards to the four-argument one, so their fields are
 * fixed once at class load. The setters are the only later way to change them. Each constant uses
 * either ReqType.JAVA_GET or ReqType.JAVA_POST_URL.
 */
package com.velralio.android.specialhouse;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * Catalogue of server endpoints. Each constant keeps the endpoint path in name, the service prefix
 * in url and the request style in type. getUrl joins only the base and the prefix, so the endpoint
 * path is reachable only through getName.
 */
public enum ApartmentAPI implements IHusky {

	/**
	 * SpecialHouseConstants.SERVER_URL_HOUSE is the service prefix of every constant; getUrl puts
	 * Config.getServerUrl() in front of it on every call.
	 */
	getCityList("house/getCityList",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	/**
	 * Declaration order sets ordinal() values, so inserting a constant in the middle shifts the
	 * ordinal of every later one; the name, url and type of each constant stay the same.
	 */
	destinationSuggest("suggest/destinationSuggest",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	createOrder("order/create",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
	login("account/login", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    /**
     * The Java identifier and the stored path differ here: getName yields
     * account/verifyAccessToken, while name() and valueOf() still use getUserId.
     */
    getUserId("account/verifyAccessToken", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getCommentList("comment/commentList",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getHouseTypeList("publishHouse/getHouseTypeList",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    publishHouseNew("publishHouse/publishHouseNew", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
	getVerifyCode("account/sendCode",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
	getDynamicVerifyCode("account/sendDynamicCode",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
	register("account/register", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
	getSuggestHouseList("house/suggestHouseList",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	getTenantCalendar("calendar/getTenantCalendar", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	getLandlordCalendar("calendar/getLandlordCalendar",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	saveCalendarSet("calendar/saveCalendarSet",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
	getCalendarSet("calendar/getCalendarSet",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	searchList("house/searchList",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	/**
	 * Despite the identifier, the stored path is house/searchDetailV, so a lookup by path will not
	 * find a constant called searchDetailV.
	 */
	getApartmentDetails("house/searchDetailV",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	getADInfoList("ad/getADInfoList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	getLocationList("house/getLocationList",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	houseSuggest("suggest/houseSuggest", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	getSpecialFacilitiesList("publishHouse/getSpecialFacilitiesList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	getCommunalFacilitiesList("publishHouse/getCommunalFacilitiesList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
	getRoomFacilitiesList("publishHouse/getRoomFacilitiesList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    publishHouseFinish("publishHouse/publishHouseFinished", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    publishHouseDetail("publishHouse/publishHouseDetail", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    updateHouse("houseAdmin/updateHouse", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getHouseAdminList("houseAdmin/getHouseAdminList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getHouseAdminDetail("houseAdmin/getHouseAdminDetail", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    editImageInfo("image/editImageInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    deleteImage("image/deleteImage", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getAuthState("account/getAuthState",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_GET),
    publishInsertPrice("price/publishInsertPrice", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    updatePrice("price/updatePrice", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    updateInventoryState("inventory/updateInventoryState", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getOrderList("order/orderList",SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    publishUpdatePrice("price/publishUpdatePrice",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
    publishGetPrice("price/publishGetPrice",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_GET),
    orderDetail("order/orderDetail",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_GET),
    addCollectionInfo("collection/addCollectionInfo",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
    getCollectionInfo("collection/getCollectionInfo",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_GET),
    deleteCollectionInfo("collection/deleteCollectionInfo",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
    /**
     * The identifier and the path differ: getName returns comment/addComment.
     */
    publishEvaluation("comment/addComment", SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
    getBillsByType("order/orderBillList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getOrderLog("order/orderLog", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    orderCancel("order/orderCancel", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    /**
     * This has the same path as userConfirmCheckIn below, so both constants address one endpoint.
     */
    confirmCheckIn("order/userConfirmCheckIn", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    orderUrge("order/orderUrge",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
    acceptOrder("order/acceptOrder",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
    getMemberInfoByAccessToken("account/getMemberInfoByAccessToken", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getMemberInfoList("account/getMemberInfoList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    saveMemberInfo("account/saveMemberInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    userConfirmCheckIn("order/userConfirmCheckIn", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    refuseOrder("order/refuseOrder",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
    cancelHouse("houseAdmin/cancelHouse",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
    addFeedback("feedback/addFeedbackInfo",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
    getMessageList("houseMessage/getMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getUnReadMessageList("im/getUnReadMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getOneUserMessageList("im/getOneUserMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    insertMessage("im/insertMessage", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    removeMessageList("im/removeMessageList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getCurrentAppVersion("version/getCurrentAppVersion",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_GET),
    getBindingCardState("bankcard/getBindingCardState",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_GET),
    saveBankCardInfo("bankcard/saveBankCardInfo",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
    getAuthInfoList("account/getAuthInfoList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getBankCardListByUid("bankcard/getBankCardListByUid", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    /**
     * getName returns houseMessage/saveUserRelation, which shares no words with the identifier, so
     * search by path when tracing this call.
     */
    bindingUserId2PushService("houseMessage/saveUserRelation", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    setPushServiceOnOrOff("houseMessage/setUserRelationIsOff", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getMessageListByType("houseMessage/getMessageListByType", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    verifyBankCard("bankcard/VerifyBankCard", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    setMainBankCard("bankcard/setMainBankCard", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getMainBankCardInfoByUid("bankcard/getMainBankCardInfoByUid", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getBalanceSum("settlement/getBalanceSum", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getBalanceRecord("settlement/getBalanceRecord", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    accountToBankCard("settlement/accountToBankCard", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    /**
     * The path is account/signOut, not account/logout.
     */
    logout("account/signOut", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    deleteOrder("order/orderDelete", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getKey("help/getKey", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getMarker("marker/getMarker", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getLandlordHousesList("house/getLandlordHouseList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    updateInventoryConfirm("inventory/updateInventoryConfirm", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    /**
     * The empty prefix makes getUrl return Config.getServerUrl() alone. This is the only endpoint here
     * that sits outside servicePath.
     */
    appActive("market/appActive", "", ReqType.JAVA_POST_URL),
    deleteBankCard("bankcard/deleteBankCard", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    modifyPassword("account/modifyPassword", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    fetchUnreadMessageCount("houseMessage/fetchUnreadMessageCount", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getPriceDetail("house/getPriceDetail", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    getBedInfo("bed/getHouseBedInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    deleteHouseBed("bed/deleteHouseBed", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    upHouseBed("bed/upHouseBed", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    saveHouseBed("bed/saveHouseBed", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    saveRequirementByHouse("publishHouse/saveRequirementByHouse", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getCityInfo("poi/getCityInfo", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    /**
     * This constant and searchList are separate entries with separate paths, house/searchListV and
     * house/searchList, so switching a caller between them means choosing the other constant.
     */
    searchListV("house/searchListV", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    houseSuggestV("suggest/houseSuggestV", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    checkVerificationCode("account/checkVerificationCode", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    getAllFacilitiesList("publishHouse/getAllFacilitiesList", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_GET),
    modifyPhoneNumber("account/modifyPhoneNumber", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    newVerifyPapers("account/newVerifyPapers", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),
    /**
     * The semicolon ends the constant list, so new constants must be added before it, and the
     * semicolon must stay after whichever constant comes last.
     */
    otherThirdLogin("account/otherThirdLogin", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL);

    /**
     * Queue level. Every constant above uses the three-argument constructor, so all of them start
     * at 2 until setQueueLev changes one.
     */
    private int quneneLev;
    /**
     * Enum constructors run once per constant while the class initialises, before any caller can
     * reach a setter. The values stored from here are the starting state that the setters later
     * overwrite.
     */
    private ApartmentAPI(String name, String url, ReqType type) {
        // This is the default queue level for constants that do not give their own.
        this(name, url, type, 2);
    }
    
	/**
	 * Holds the relative endpoint path, such as house/getCityList for getCityList. getName returns
	 * it unchanged, and getUrl never reads it.
	 */
	private String name;
	
	/**
	 * Only the service prefix is stored here. The base address is looked up again on each getUrl
	 * call, so a change of server in Config takes effect without touching any constant.
	 */
	private String url;
	
	/**
	 * The request style handed to the network layer through getType.
	 */
	private ReqType type;
	
	/**
	 * Stores all four values exactly as given, with no null or range checks. A null name or url
	 * would only show up later, in getName, getUrl or toString.
	 */
	private ApartmentAPI(String name, String url, ReqType type, int quneneLev) {
		this.name = name;
		this.url = url;
		this.type = type;
		this.quneneLev = quneneLev;
	}

	/**
	 * This returns the relative endpoint path, not the enum identifier. For logout it returns
	 * account/signOut.
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Each enum constant is a single shared instance. This setter and the others change the value
	 * for every user of that constant for the rest of the process, and nothing here restores it.
	 */
	public void setName(String name) {
		// Only getName and toString see the new value. name(), ordinal() and valueOf() keep
		// working on the identifier declared above.
		this.name = name;
	}

	/**
	 * Because the parts are simply concatenated, a base ending in a slash and a prefix starting
	 * with one keep both slashes. A null on either side is spelt out as the text null.
	 */
	@Override
	public String getUrl() {
		// This is plain concatenation with no separator added. The result depends on whatever
		// Config.getServerUrl() holds at the moment of the call.
		return Config.getServerUrl()+url;
	}

	@Override
	public void setUrl(String url) {
		// This replaces the prefix only. After setUrl("x/"), getUrl returns Config.getServerUrl()
		// followed by x/, not x/ alone, because the base is still put in front.
		this.url = url;
	}

	@Override
	public ReqType getType() {
		return type;
	}

	public void setType(ReqType type) {
		this.type = type;
	}
	
	/**
	 * Any int is accepted, including zero and negatives, with no bounds check. getQueneLev returns
	 * the last value set here, or 2 if this was never called.
	 */
	public void setQueueLev(int lev) {
		this.quneneLev = lev;
	}

	@Override
	public int getQueneLev() {
		// The result is whatever setQueueLev stored last for this constant, shared by every caller
		// in the process.
		return quneneLev;
	}
	
	/**
	 * Overriding toString means string conversion and logging of a constant print this line
	 * instead of the identifier; name() still returns the identifier. For appActive at the default
	 * level, the output is market/appActive, then two spaces because url is empty, then the type's
	 * string form and queneLev:2.
	 */
	@Override
	public String toString() {
		// This prints the raw url field, not getUrl, so the base address never appears here.
		return name + " " + url + " " + type + " queneLev:" +getQueneLev();
	}
}
