package com.velralio.android.youfang;

import com.velralio.framework.netmid.api.ApiDescriptor;
import com.velralio.framework.netmid.api.ReqType;

/**
 * Catalogue of server endpoints. Each constant keeps the endpoint path in name, the service prefix
 * in url and the request style in type. getUrl joins only the base and the prefix, so the endpoint
 * path is reachable only through getName.
 */
public enum ApartmentAPI implements ApiDescriptor {

	/**
	 * ApiConfig.servicePath is read once, when this enum class is first loaded. Later changes to
	 * it do not reach constants already built. ApiConfig.baseUrl is different: getUrl reads it on
	 * every call.
	 */
	getCityList("house/getCityList",ApiConfig.servicePath, ReqType.JAVA_GET),
	destinationSuggest("suggest/destinationSuggest",ApiConfig.servicePath, ReqType.JAVA_GET),
	createOrder("order/create",ApiConfig.servicePath, ReqType.JAVA_POST_URL),
	login("account/login", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    getUserId("account/verifyAccessToken", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    getCommentList("comment/commentList",ApiConfig.servicePath, ReqType.JAVA_GET),
    getHouseTypeList("publishHouse/getHouseTypeList",ApiConfig.servicePath, ReqType.JAVA_GET),
    publishHouseNew("publishHouse/publishHouseNew", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
	getVerifyCode("account/sendCode",ApiConfig.servicePath, ReqType.JAVA_POST_URL),
	getDynamicVerifyCode("account/sendDynamicCode",ApiConfig.servicePath, ReqType.JAVA_POST_URL),
	register("account/register", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
	getSuggestHouseList("house/suggestHouseList",ApiConfig.servicePath, ReqType.JAVA_GET),
	getTenantCalendar("calendar/getTenantCalendar", ApiConfig.servicePath, ReqType.JAVA_GET),
	getLandlordCalendar("calendar/getLandlordCalendar",ApiConfig.servicePath, ReqType.JAVA_GET),
	saveCalendarSet("calendar/saveCalendarSet",ApiConfig.servicePath, ReqType.JAVA_POST_URL),
	getCalendarSet("calendar/getCalendarSet",ApiConfig.servicePath, ReqType.JAVA_GET),
	searchList("house/searchList",ApiConfig.servicePath, ReqType.JAVA_GET),
	getApartmentDetails("house/searchDetailV",ApiConfig.servicePath, ReqType.JAVA_GET),
	getADInfoList("ad/getADInfoList", ApiConfig.servicePath, ReqType.JAVA_GET),
	getLocationList("house/getLocationList",ApiConfig.servicePath, ReqType.JAVA_GET),
	houseSuggest("suggest/houseSuggest", ApiConfig.servicePath, ReqType.JAVA_GET),
	getSpecialFacilitiesList("publishHouse/getSpecialFacilitiesList", ApiConfig.servicePath, ReqType.JAVA_GET),
	getCommunalFacilitiesList("publishHouse/getCommunalFacilitiesList", ApiConfig.servicePath, ReqType.JAVA_GET),
	getRoomFacilitiesList("publishHouse/getRoomFacilitiesList", ApiConfig.servicePath, ReqType.JAVA_GET),
    publishHouseFinish("publishHouse/publishHouseFinished", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    publishHouseDetail("publishHouse/publishHouseDetail", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    updateHouse("houseAdmin/updateHouse", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    getHouseAdminList("houseAdmin/getHouseAdminList", ApiConfig.servicePath, ReqType.JAVA_GET),
    getHouseAdminDetail("houseAdmin/getHouseAdminDetail", ApiConfig.servicePath, ReqType.JAVA_GET),
    editImageInfo("image/editImageInfo", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    deleteImage("image/deleteImage", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    getAuthState("account/getAuthState",ApiConfig.servicePath,ReqType.JAVA_GET),
    publishInsertPrice("price/publishInsertPrice", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    updatePrice("price/updatePrice", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    updateInventoryState("inventory/updateInventoryState", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    getOrderList("order/orderList",ApiConfig.servicePath, ReqType.JAVA_GET),
    publishUpdatePrice("price/publishUpdatePrice",ApiConfig.servicePath,ReqType.JAVA_POST_URL),
    publishGetPrice("price/publishGetPrice",ApiConfig.servicePath,ReqType.JAVA_GET),
    orderDetail("order/orderDetail",ApiConfig.servicePath,ReqType.JAVA_GET),
    addCollectionInfo("collection/addCollectionInfo",ApiConfig.servicePath,ReqType.JAVA_POST_URL),
    getCollectionInfo("collection/getCollectionInfo",ApiConfig.servicePath,ReqType.JAVA_GET),
    deleteCollectionInfo("collection/deleteCollectionInfo",ApiConfig.servicePath,ReqType.JAVA_POST_URL),
    publishEvaluation("comment/addComment", ApiConfig.servicePath,ReqType.JAVA_POST_URL),
    getBillsByType("order/orderBillList", ApiConfig.servicePath, ReqType.JAVA_GET),
    getOrderLog("order/orderLog", ApiConfig.servicePath, ReqType.JAVA_GET),
    orderCancel("order/orderCancel", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    /**
     * This has the same path as userConfirmCheckIn below, so both constants address one endpoint.
     */
    confirmCheckIn("order/userConfirmCheckIn", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    orderUrge("order/orderUrge",ApiConfig.servicePath,ReqType.JAVA_POST_URL),
    acceptOrder("order/acceptOrder",ApiConfig.servicePath,ReqType.JAVA_POST_URL),
    getMemberInfoByAccessToken("account/getMemberInfoByAccessToken", ApiConfig.servicePath, ReqType.JAVA_GET),
    getMemberInfoList("account/getMemberInfoList", ApiConfig.servicePath, ReqType.JAVA_GET),
    saveMemberInfo("account/saveMemberInfo", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    userConfirmCheckIn("order/userConfirmCheckIn", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    refuseOrder("order/refuseOrder",ApiConfig.servicePath,ReqType.JAVA_POST_URL),
    cancelHouse("houseAdmin/cancelHouse",ApiConfig.servicePath,ReqType.JAVA_POST_URL),
    addFeedback("feedback/addFeedbackInfo",ApiConfig.servicePath,ReqType.JAVA_POST_URL),
    getMessageList("houseMessage/getMessageList", ApiConfig.servicePath, ReqType.JAVA_GET),
    getUnReadMessageList("im/getUnReadMessageList", ApiConfig.servicePath, ReqType.JAVA_GET),
    getOneUserMessageList("im/getOneUserMessageList", ApiConfig.servicePath, ReqType.JAVA_GET),
    insertMessage("im/insertMessage", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    removeMessageList("im/removeMessageList", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    getCurrentAppVersion("version/getCurrentAppVersion",ApiConfig.servicePath,ReqType.JAVA_GET),
    getBindingCardState("bankcard/getBindingCardState",ApiConfig.servicePath,ReqType.JAVA_GET),
    saveBankCardInfo("bankcard/saveBankCardInfo",ApiConfig.servicePath,ReqType.JAVA_POST_URL),
    getAuthInfoList("account/getAuthInfoList", ApiConfig.servicePath, ReqType.JAVA_GET),
    getBankCardListByUid("bankcard/getBankCardListByUid", ApiConfig.servicePath, ReqType.JAVA_GET),
    bindingUserId2PushService("houseMessage/saveUserRelation", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    setPushServiceOnOrOff("houseMessage/setUserRelationIsOff", ApiConfig.servicePath, ReqType.JAVA_GET),
    getMessageListByType("houseMessage/getMessageListByType", ApiConfig.servicePath, ReqType.JAVA_GET),
    verifyBankCard("bankcard/VerifyBankCard", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    setMainBankCard("bankcard/setMainBankCard", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    getMainBankCardInfoByUid("bankcard/getMainBankCardInfoByUid", ApiConfig.servicePath, ReqType.JAVA_GET),
    getBalanceSum("settlement/getBalanceSum", ApiConfig.servicePath, ReqType.JAVA_GET),
    getBalanceRecord("settlement/getBalanceRecord", ApiConfig.servicePath, ReqType.JAVA_GET),
    accountToBankCard("settlement/accountToBankCard", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    logout("account/signOut", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    deleteOrder("order/orderDelete", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    getKey("help/getKey", ApiConfig.servicePath, ReqType.JAVA_GET),
    getMarker("marker/getMarker", ApiConfig.servicePath, ReqType.JAVA_GET),
    getLandlordHousesList("house/getLandlordHouseList", ApiConfig.servicePath, ReqType.JAVA_GET),
    updateInventoryConfirm("inventory/updateInventoryConfirm", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    /**
     * The empty prefix makes getUrl return ApiConfig.baseUrl alone. This is the only endpoint here
     * that sits outside servicePath.
     */
    appActive("market/appActive", "", ReqType.JAVA_POST_URL),
    deleteBankCard("bankcard/deleteBankCard", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    modifyPassword("account/modifyPassword", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    fetchUnreadMessageCount("houseMessage/fetchUnreadMessageCount", ApiConfig.servicePath, ReqType.JAVA_GET),
    getPriceDetail("house/getPriceDetail", ApiConfig.servicePath, ReqType.JAVA_GET),
    getBedInfo("bed/getHouseBedInfo", ApiConfig.servicePath, ReqType.JAVA_GET),
    deleteHouseBed("bed/deleteHouseBed", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    upHouseBed("bed/upHouseBed", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    saveHouseBed("bed/saveHouseBed", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    saveRequirementByHouse("publishHouse/saveRequirementByHouse", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    getCityInfo("poi/getCityInfo", ApiConfig.servicePath, ReqType.JAVA_GET),
    searchListV("house/searchListV", ApiConfig.servicePath, ReqType.JAVA_GET),
    houseSuggestV("suggest/houseSuggestV", ApiConfig.servicePath, ReqType.JAVA_GET),
    checkVerificationCode("account/checkVerificationCode", ApiConfig.servicePath, ReqType.JAVA_POST_URL),
    getAllFacilitiesList("publishHouse/getAllFacilitiesList", ApiConfig.servicePath, ReqType.JAVA_GET);

    /**
     * Queue level. Every constant above uses the three-argument constructor, so all of them start
     * at 2 until setQueueLev changes one.
     */
    private int quneneLev;
    private ApartmentAPI(String name, String url, ReqType type) {
        // This is the default queue level for constants that do not give their own.
        this(name, url, type, 2);
    }
    
	private String name;
	
	private String url;
	
	private ReqType type;
	
	private ApartmentAPI(String name, String url, ReqType type, int quneneLev) {
		this.name = name;
		this.url = url;
		this.type = type;
		this.quneneLev = quneneLev;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Each enum constant is a single shared instance. This setter and the others change the value
	 * for every user of that constant for the rest of the process, and nothing here restores it.
	 */
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getUrl() {
		// This is plain concatenation with no separator added. The result depends on whatever
		// ApiConfig.baseUrl holds at the moment of the call.
		return ApiConfig.baseUrl+url;
	}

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
	
	public void setQueueLev(int lev) {
		this.quneneLev = lev;
	}

	@Override
	public int getQueneLev() {
		return quneneLev;
	}
	
	@Override
	public String toString() {
		// This prints the raw url field, not getUrl, so the base address never appears here.
		return name + " " + url + " " + type + " queneLev:" +getQueneLev();
	}
}
