/*
 * Maps each destination to a route made of a component package string and an action string, with
 * one enum constant per destination. Each constant passes its two literals to the constructor,
 * which stores them in private fields that the IRouteConfig getters return unchanged. getRoutePath
 * joins the pair with a slash to form the lookup path. Two constants with equal package and action
 * strings therefore yield the same path while staying distinct constants. Entries with an empty
 * package carry a fully qualified class name as the action instead of a simple name. No constant
 * supplies keys: getKeys gives an empty array and getKeyMap gives null.
 */
package com.dp.android.elong;

import com.velralio.common.route.interfaces.IRouteConfig;

import java.util.Map;

/**
 * Constants are grouped by component inside banner comments, which the compiler ignores. Java
 * derives ordinal() and the order of values() from declaration order, so inserting a constant
 * mid-list shifts the ordinal of every constant after it. valueOf(String) matches the constant
 * name, not the action, and some actions below differ from their constant names.
 */
public enum RouteConfig implements IRouteConfig {

    /**********************  我的e龙模块开始,组件名称:"com.velralio.android.myelong"****************************************/

    MyElongActivity("com.velralio.android.myelong", "MyElongActivity"),

    UserCenterActivity("com.velralio.android.myelong", "UserCenterActivity"),

    /**
     * The component literal is repeated in each constant rather than shared. Every copy must match
     * exactly for these screens to share the same path prefix, since getRoutePath copies the
     * package text as given.
     */
    MyElongCashHomeActivity("com.velralio.android.myelong", "MyElongCashHomeActivity"),

    MyElongMemberShoppingActivity("com.velralio.android.myelong","MyElongMemberShoppingActivity"),

    MyElongHotelCommentFillinActivity("com.velralio.android.myelong", "MyElongHotelCommentFillinActivity"),

    MyElongCashWhatPrepaidActivity("com.velralio.android.myelong", "MyElongCashWhatPrepaidActivity"),

    MyElongInvoiceAddressAddActivity("com.velralio.android.myelong", "MyElongInvoiceAddressAddActivity"),

    MyElongInvoiceAddressListActivity("com.velralio.android.myelong", "MyElongInvoiceAddressListActivity"),

    MyElongInvoiceTitleAddActivity("com.velralio.android.myelong", "MyElongInvoiceTitleAddActivity"),

    MyElongInvoiceTitleListActivity("com.velralio.android.myelong", "MyElongInvoiceTitleListActivity"),

    MyElongInvoiceLogisticActivity("com.velralio.android.myelong", "MyElongInvoiceLogisticActivity"),

    InvoiceTitleSelectActivity("com.velralio.android.myelong", "InvoiceTitleSelectActivity"),

    CommonInvoiceTitleListActivity("com.velralio.android.myelong", "CommonInvoiceTitleListActivity"),

    MyElongPersonEventActivity("com.velralio.android.myelong", "MyElongPersonEventActivity"),

    MyElongDiscountCodeActivity("com.velralio.android.myelong", "MyElongDiscountCodeActivity"),

    HotelCommentNewActivity("com.velralio.android.myelong", "HotelCommentNewActivity"),

    MyElongHotelCommentListActivity("com.velralio.android.myelong", "MyElongHotelCommentListActivity"),

    FeedbackActivity("com.velralio.android.myelong","FeedbackActivity"),

    MyElongCashSetPwdActivity("com.velralio.android.myelong", "MyElongCashSetPwdActivity"),

    MyElongCashRechargeActivity("com.velralio.android.myelong", "MyElongCashRechargeActivity"),

    MyElongRedPacketsActivity("com.velralio.android.myelong", "MyElongRedPacketsActivity"),

    MyFavoritesActivity("com.velralio.android.myelong", "MyFavoritesActivity"), //我的收藏

    MyElongGeneralInfoActivity("com.velralio.android.myelong", "MyElongGeneralInfoActivity"),

    MyElongGiftCardDetailsActivity("com.velralio.android.myelong","MyElongGiftCardDetailsActivity"),

    MyElongHongBaoDetailActivity("com.velralio.android.myelong","MyElongHongBaoDetailActivity"),

    MyElongUserInfoActivity("com.velralio.android.myelong", "MyElongUserInfoActivity"),

    SettingActivity("com.velralio.android.myelong","SettingActivity"),

    MyElongCashMingxiActivity("com.velralio.android.myelong","MyElongCashMingxiActivity"),

    AboutElongActivity("com.velralio.android.myelong","AboutElongActivity"),

    MyElongRefundOrderActivity("com.velralio.android.myelong","MyElongRefundOrderActivity"),

    MyElongBrowseHistoryActivity("com.velralio.android.myelong","MyElongBrowseHistoryActivity"),//浏览历史

    MyElongHotelCommentedListActivity("com.velralio.android.myelong","MyElongHotelCommentedListActivity"),

    /**
     * This has the same package and action as ComplaintProgressDetailActivity below, so both
     * constants give the identical route path
     * "com.velralio.android.myelong/ComplaintProgressDetailActivity".
     */
    CustomerServiceComplaintProgressDetailActivity("com.velralio.android.myelong", "ComplaintProgressDetailActivity"),//客服投诉

    ComplaintProgressDetailActivity("com.velralio.android.myelong", "ComplaintProgressDetailActivity"), //投诉详情

    FriendMateGuidActivity("com.velralio.android.myelong", "FriendMateGuidActivity"),

    MyElongPointsActivity("com.velralio.android.myelong", "MyElongPointsActivity"),

    ModifyPhoneTabActivity("com.velralio.android.myelong", "ModifyPhoneTabActivity"),//设置手机号

    MyElongOrderListActivity("com.velralio.android.myelong", "MyElongOrderListActivity"),

    UserHomePageActivity("com.velralio.android.myelong","UserHomePageActivity"),

    SetLoginPwdActivity("com.velralio.android.myelong","SetLoginPwdActivity"), //设置密码

    MyElongAllOrderActivity("com.velralio.android.myelong","MyElongAllOrderActivity"),//所有订单

    RefundAndTransferActivity("com.velralio.android.myelong","RefundAndTransferActivity"),

    /**
     * This has the same package and action as RefundAndTransferActivity on the line above, so both
     * constants resolve to the path ending in "/RefundAndTransferActivity" under the myelong
     * component.
     */
    MyElongRefundAndTransferActivity("com.velralio.android.myelong", "RefundAndTransferActivity"),

    MyElongMemberCenterActivity("com.velralio.android.myelong", "MyElongMemberCenterActivity"),

    MyElongCouponCenterActivity("com.velralio.android.myelong", "MyElongCouponCenterActivity"),

    MyElongHomePreferenceActivity("com.velralio.android.myelong", "MyElongHomePreferenceActivity"),

    OrderSearchByPhoneNumberActivity("com.velralio.android.myelong", "OrderSearchByPhoneNumberActivity"), //电话查询订单

    MessageCenterActivity("com.velralio.android.myelong", "MessageCenterActivity"), //消息中心

    MessageListActivity("com.velralio.android.myelong", "MessageListActivity"),

    CancelOrderSpecialApplyActivity("com.velralio.android.myelong", "CancelOrderSpecialApplyActivity"),
    /**********************   我的e龙 模块结束 ***********************************************/

    /**********************  会员中心登录模块开始,组件名称:"com.velralio.android.auth"****************************************/

    LoginActivity("com.velralio.android.auth", "LoginActivity"),

    /**
     * Each auth entry uses its constant name as the action. For example, ForgetPwdActivity yields
     * the path of the auth package followed by "/ForgetPwdActivity".
     */
    ForgetPwdActivity("com.velralio.android.auth", "ForgetPwdActivity"),

    LoginModifyPhoneNoActivity("com.velralio.android.auth", "LoginModifyPhoneNoActivity"),

    LoginRegisterActivity("com.velralio.android.auth", "LoginRegisterActivity"),

    EditPasswordActivity("com.velralio.android.auth", "EditPasswordActivity"),

    BindTCAccountActivity("com.velralio.android.auth", "BindTCAccountActivity"),

    LinkedAccountManagementActivity("com.velralio.android.auth", "LinkedAccountManagementActivity"),

    WXBindPhoneNoActivity("com.velralio.android.auth", "WXBindPhoneNoActivity"),

    BindWXBenefitsActivity("com.velralio.android.auth", "BindWXBenefitsActivity"),
    
    /********************** 会员中心登录模块 结束 ****************************************/

    /********************** 国内酒店模块开始,组件名称: "com.velralio.android.hotel"**************************************/
    /**
     * 酒店搜索页面
     */
    HotelSearchActivity("com.velralio.android.hotel", "HotelSearchActivity"),

    HotelListActivity("com.velralio.android.hotel", "HotelListActivity"),
    /**
     * 酒店详情页面
     */
    HotelDetailsActivity("com.velralio.android.hotel", "HotelDetailsActivity"),

    TestHotelDetailActivity("com.velralio.android.hotel", "TestHotelDetailActivity"),

    HotelDetailsMapActivity("com.velralio.android.hotel", "HotelDetailsMapActivity"),

    OrderManagerHotelListLoginActivity("com.velralio.android.hotel", "OrderManagerHotelListLoginActivity"),

    HotelFavoritesActivity("com.velralio.android.hotel", "HotelFavoritesActivity"),

    HotelOrderActivity("com.velralio.android.hotel", "HotelOrderActivity"),

    HotelOrderFlowActivity("com.velralio.android.hotel", "HotelOrderFlowActivity"),

    HotelOrderTradeFlowActivity("com.velralio.android.hotel", "HotelOrderTradeFlowActivity"),

    HotelIntroductionActivity("com.velralio.android.hotel", "HotelIntroductionActivity"),

    HotelOrderFillinUnloginActivity("com.velralio.android.hotel", "HotelOrderFillinUnloginActivity"),

    HotelSpecialOfferTipActivity("com.velralio.android.hotel", "HotelSpecialOfferTipActivity"),

    HotelSpecialPriceListActivity("com.velralio.android.hotel", "HotelSpecialPriceListActivity"),

    HotelCommentActivity("com.velralio.android.hotel", "HotelCommentActivity"),

    OrderManagerHotelListActivity("com.velralio.android.hotel", "OrderManagerHotelListActivity"),

    /**
     * Despite its MyElong prefix, this entry is registered under the hotel component. Its path
     * begins with the hotel package, not the myelong one.
     */
    MyElongInVoiceFillinActivity("com.velralio.android.hotel","MyElongInVoiceFillinActivity"),

    /**
     * The action is "InvoiceActivity", not the constant name. The route path is
     * "com.velralio.android.hotel/InvoiceActivity".
     */
    MyElongInvoiceOrderActivity("com.velralio.android.hotel","InvoiceActivity"),

    MyElongInvoiceRecordActivity("com.velralio.android.hotel","MyElongInvoiceRecordActivity"),

    HotelMyTransferentialOrderActivity("com.velralio.android.hotel","HotelMyTransferentialOrderActivity"),

    /**
     * These five payment entries all sit in the hotel component and use their constant names,
     * spelled as written, as actions. PreHotelPaymengXYZ, for instance, yields a path ending in
     * "/PreHotelPaymengXYZ".
     */
    PreHotelPaymengCounterImpl("com.velralio.android.hotel", "PreHotelPaymengCounterImpl"),
    PreHotelPaymengXYZ("com.velralio.android.hotel", "PreHotelPaymengXYZ"),
    BookingHotelPaymentCounter("com.velralio.android.hotel", "BookingHotelPaymentCounter"),
    PreHotelPaymengFlashLive("com.velralio.android.hotel", "PreHotelPaymengFlashLive"),
    PreHotelPaymengFlashLiveGuarantee("com.velralio.android.hotel", "PreHotelPaymengFlashLiveGuarantee"),

    VouchHotelPaymengCounterImpl("com.velralio.android.hotel", "VouchHotelPaymengCounterImpl"),

    HotelOrderDetailsActivity("com.velralio.android.hotel","HotelOrderDetailsActivity"),

    HotelHongBaoListActivity("com.velralio.android.hotel", "HotelHongBaoListActivity"),

    HongbaoInstructionActivity("com.velralio.android.hotel", "HongbaoInstructionActivity"),

    /**
     * The hotel city picker uses the hotel component. The city picker registered under the home
     * component further down has a different path because both its package and its action differ.
     */
    HotelCitySelectActivity("com.velralio.android.hotel", "HotelCitySelectActivity"),

    HotelLazyListMapActivity("com.velralio.android.hotel","HotelLazyListMapActivity"),

    HotelDatePickerNewActivity("com.velralio.android.hotel", "HotelDatePickerNewActivity"),

    HotelSearchKeyWordSelectActivity("com.velralio.android.hotel","HotelSearchKeyWordSelectActivity"),

    HotelTransferRoomFillinActivity("com.velralio.android.hotel", "HotelTransferRoomFillinActivity"),

    /******************** 国内酒店模块结束 ***********************************************/

    /********************* 国际酒店模块开始,组件名称: "com.velralio.android.globalhotel" **************************************/

    GlobalHotelRestructSearchActivity("com.velralio.android.globalhotel", "GlobalHotelRestructSearchActivity"),

    /**
     * Each global hotel entry up to GlobalHotelNewCitySelectActivity uses its constant name as the
     * action. The two entries after NewStarPriceActivity do not.
     */
    GlobalHotelRestructDetailsActivity("com.velralio.android.globalhotel", "GlobalHotelRestructDetailsActivity"),

    GlobalHotelOrderDetailActivity("com.velralio.android.globalhotel", "GlobalHotelOrderDetailActivity"),

    GlobalHotelOrderListActivity("com.velralio.android.globalhotel", "GlobalHotelOrderListActivity"),

    GlobalHotelRestructPaymentCounterImpl("com.velralio.android.globalhotel", "GlobalHotelRestructPaymentCounterImpl"),

    GlobalHotelRestructPaymentBookingImpl("com.velralio.android.globalhotel", "GlobalHotelRestructPaymentBookingImpl"),

    GlobalHotelOrderListUnLoginActivity("com.velralio.android.globalhotel", "GlobalHotelOrderListUnLoginActivity"),

    GlobalHotelListActivity("com.velralio.android.globalhotel", "GlobalHotelListActivity"),

    GlobalHotelCommentFillinActivity("com.velralio.android.globalhotel", "GlobalHotelCommentFillinActivity"),

    GlobalHotelUserMyCommentListActivity("com.velralio.android.globalhotel", "GlobalHotelUserMyCommentListActivity"),

    GlobalHotelRestructOrderSuccessActivity("com.velralio.android.globalhotel", "GlobalHotelRestructOrderSuccessActivity"),

    GlobalHotelNewCitySelectActivity("com.velralio.android.globalhotel", "GlobalHotelNewCitySelectActivity"),

    NewStarPriceActivity("com.velralio.android.globalhotel", "NewStarPriceActivity"),

    /**
     * The action inserts "Restruct" into the constant name. A path lookup must use
     * "GlobalHotelRestructSearchKeyWordSelectActivity", while valueOf still takes
     * "GlobalHotelSearchKeyWordSelectActivity".
     */
    GlobalHotelSearchKeyWordSelectActivity("com.velralio.android.globalhotel","GlobalHotelRestructSearchKeyWordSelectActivity"),

    /**
     * The action here also differs from the constant name. The stored action is
     * "GlobalHotelRestructDatePickerPopActivity", so the word "New" in the constant name does not
     * appear in the path.
     */
    GlobalHotelDatePickerNewPopActivity("com.velralio.android.globalhotel", "GlobalHotelRestructDatePickerPopActivity"),

    GlobalHotelAskRoadActivity("com.velralio.android.globalhotel", "GlobalHotelAskRoadActivity"),

    /********************* 国际酒店模块结束 ***********************************************/
    /***************  机票模块开始,组件名"com.velralio.android.ft"************************************************/

    FtCitySelectActivity("com.velralio.android.ft", "FlightCitySelectActivity"),

    /**
     * This shares its action with FlightDatePickerActivity below but sits under
     * "com.velralio.android.ft". The two paths therefore differ only in their package part:
     * "com.velralio.android.ft/FlightDatePickerActivity" versus
     * "com.velralio.android.flight/FlightDatePickerActivity".
     */
    FtDatePickerActivity("com.velralio.android.ft", "FlightDatePickerActivity"),

    /**
     * Shares its action "FlightsPaymentCounterImpl" with the FlightsPaymentCounterImpl constant in
     * the flight block. The two paths differ only in package, one under the ft component and one
     * under flight.
     */
    FtsPaymentCounterImpl("com.velralio.android.ft", "FlightsPaymentCounterImpl"),
    /***************  机票模块结束 ************************************************/

    /*******  机票模块开始,组件名称:"com.velralio.android.flight"*******************************************/

    FlightOrderDetailslActivity("com.velralio.android.flight","FlightOrderDetailslActivity"),

    InternationalFlightOrderDetailActivity("com.velralio.android.flight","InternationalFlightOrderDetailActivity"),

    InternationalFlightOrderListActivity("com.velralio.android.flight","InternationalFlightOrderListActivity"),

    FlightsSearchActivity("com.velralio.android.flight", "FlightsSearchActivity"),

    FlightsOrderFillinActivity("com.velralio.android.flight", "FlightsOrderFillinActivity"),

    IFlightOrderFillinActivity("com.velralio.android.flight", "IFlightOrderFillinActivity"),

    FlightOrderManageActivity("com.velralio.android.flight", "FlightOrderManageActivity"),

    FlightOrderDetailsNewActivity("com.velralio.android.flight", "FlightOrderDetailsNewActivity"),

    FlightListActivity("com.velralio.android.flight", "FlightListActivity"),

    FlightOrderListNewActivity("com.velralio.android.flight", "FlightOrderListNewActivity"),

    GlobalFlightOrderDetailActivity("com.velralio.android.flight", "GlobalFlightOrderDetailActivity"),

    /**
     * Uses the same action as FtCitySelectActivity in the ft block. Under the flight package, this
     * constant's path stays distinct from that one.
     */
    FlightCitySelectActivity("com.velralio.android.flight", "FlightCitySelectActivity"),

    FlightDatePickerActivity("com.velralio.android.flight", "FlightDatePickerActivity"),

    GlobalFlightListActivity("com.velralio.android.flight", "GlobalFlightListActivity"),

    FlightBindSelfActivity("com.velralio.android.flight", "FlightBindSelfActivity"),

    /**
     * The counterpart of FtsPaymentCounterImpl. The action is identical, but the package is the
     * flight component, so getRoutePath gives a different string.
     */
    FlightsPaymentCounterImpl("com.velralio.android.flight","FlightsPaymentCounterImpl"),
    /********************  机票模块结束 ***********************************************/

    /****************** 用车模块开始,组件名称: "com.velralio.android.car"**********************************************/

    UseCarActivity("com.velralio.android.car", "UseCarActivity"),
    /**
     * Both car entries use the constant name as the action, so the route path is
     * "com.velralio.android.car/" followed by the name.
     */
    TaxiCallActivity("com.velralio.android.car", "TaxiCallActivity"),
    /****************** 用车模块结束 ***********************************************/

    /****************** IM在线客服模块开始,组件名称: "com.velralio.android.customer"**********************************************/
    CustomServiceActivity("com.velralio.android.customer", "CustomServiceActivity"),
    /**
     * Both customer-service entries keep their constant names as actions. The path text for each
     * must match its action string exactly.
     */
    OnlineChatingActivity("com.velralio.android.customer", "OnlineChatingActivity"),
    /****************** IM在线客服模块结束 ***********************************************/

    /**************** 民宿模块开始,组件名称:"com.velralio.android.specialhouse"**************************************/
    YouFangOrderActivity("com.velralio.android.specialhouse", "YouFangOrderActivity"),
    /**
     * Every entry in this section uses "com.velralio.android.specialhouse", and each action is the
     * same as its constant name.
     */
    YouFangOrderDetailActivity("com.velralio.android.specialhouse", "YouFangOrderDetailActivity"),
    YouFangBookingSuccessActivity("com.velralio.android.specialhouse", "YouFangBookingSuccessActivity"),
    YouFangCustomerChatActivity("com.velralio.android.specialhouse", "YouFangCustomerChatActivity"),
    YouFangProductListActivity("com.velralio.android.specialhouse","YouFangProductListActivity"),
    YouFangHomeActivity("com.velralio.android.specialhouse","YouFangHomeActivity"),
    YouFangPublishEvaluationActivity("com.velralio.android.specialhouse","YouFangPublishEvaluationActivity"),
    /******************** 公寓模块开始,组件名称:"com.velralio.android.apartment" **************************************************/
    ApartmentSearchActivity("com.velralio.android.apartment", "ApartmentSearchActivity"),

    /**************** 门票模块开始,组件名称:"com.velralio.android.tickets"**************************************/

    TicketHomeActivity("com.velralio.android.tickets", "TicketHomeActivity"),

    /**
     * Every ticket entry uses the tickets component and repeats its constant name as the action.
     * Each path is that package, a slash, and the name.
     */
    TicketDetailActivity("com.velralio.android.tickets", "TicketDetailActivity"),

    TicketOrderDetailActivity("com.velralio.android.tickets", "TicketOrderDetailActivity"),

    TicketOrderListActivity("com.velralio.android.tickets", "TicketOrderListActivity"),

    TicketMapActivity("com.velralio.android.tickets", "TicketMapActivity"),

    TicketPaymentActivity("com.velralio.android.tickets", "TicketPaymentActivity"),

    TicketsInstructionActivity("com.velralio.android.tickets", "TicketsInstructionActivity"),

    TicketCommentPublishActivity("com.velralio.android.tickets", "TicketCommentPublishActivity"),

    /**************** 门票模块结束 **************************************/

    /****************** RN界面路由开始**********************************************/
    RNMainActivity("com.velralio.android.rn", "MainActivity"),
    /**
     * RNActivity keeps its own name as the action. RNMainActivity on the line above does not; its
     * path ends in "/MainActivity".
     */
    RNActivity("com.velralio.android.rn", "RNActivity"),
    /****************** RN界面路由结束 ***********************************************/

    /********************* 主模块开始,组件名称: "com.velralio.android.home" **************************************/

    HomeCitySelectAcitvity("com.velralio.android.home","com.velralio.android.home.hotel.CitySelectActivity"),

    /*********** 组合模块开始,组件名称: "com.velralio.android.group" ***********************************/

    MyOrderActivity("com.velralio.android.group","MyOrderActivity"),
    /**************** 组合模块结束 ***********************************************/

    /*********** 其他模块开始,组件名称为空,使用完整类名 **************************************/

    AddChannelActivity("", "com.velralio.activity.others.AddChannelActivity"),

    /**
     * Entries with an empty package hold a complete dotted class name as the action. getAction
     * returns a fully qualified name for these constants but only a simple name for entries that
     * have a component package.
     */
    GeTuiJumpToHotelOrderDetailsActivity("","com.velralio.activity.myelong.GeTuiJumpToHotelOrderDetailsActivity"),

    MyElongUserFeedBackHotelListActivity("","com.velralio.activity.myelong.MyElongUserFeedBackHotelListActivity"),

    WebViewActivity("", "com.velralio.activity.others.WebViewActivity"),

    /**
     * The comma after this last constant is legal, and the lone semicolon that follows ends the
     * constant list. A new constant can be added before that semicolon without touching the rest.
     */
    TabHomeActivity("","com.velralio.activity.others.TabHomeActivity"),

    /********************* 其他模块结束 **************************************/

    ;

    /**
     * Runs once per constant when the enum class initializes. Arguments come package first, then
     * action. Swapping the two literals in a constant would invert its route path rather than
     * cause a compile error, since both parameters are strings.
     */
    RouteConfig(String packageName, String action) {
        this.action = action;
        this.packageName = packageName;
    }

    /**
     * Not final, but private and assigned only by the constructor, so each constant keeps the
     * action it declared for the life of the enum.
     */
    private String action;

    /**
     * Holds the empty string for the final block of entries. It is never null, because every
     * declared constant passes a string literal here.
     */
    private String packageName;

    @Override
    public String getPackageName() {
        // Returns the stored string as is, so empty-package entries report "" rather than null.
        // Callers can test for that to tell class-name entries from component entries.
        return packageName;
    }

    @Override
    public String getAction() {
        // Returns the second constructor argument, which may be a simple name or a fully qualified
        // class name depending on whether the package is empty.
        return action;
    }

    @Override
    public String[] getKeys() {
        // Allocates a new zero-length array on every call. No constant declares keys, so iterating
        // the result visits nothing.
        return new String[0];
    }

    @Override
    public Map<String, String> getKeyMap() {
        // Returns null for every constant, not an empty map. A caller must check the result before
        // reading entries or iterating it.
        return null;
    }

    /**
     * Joins the two parts with a slash. For example, LoginActivity gives
     * "com.velralio.android.auth/LoginActivity". With an empty package the result starts with the
     * slash, as in "/com.velralio.activity.others.WebViewActivity".
     */
    public String getRoutePath(){
        // Plain concatenation with no trimming or normalising, so a dotted class name stays dotted
        // after the slash. Both fields are always non-null literals, so the text "null" never
        // appears in a path.
        return packageName + "/" + action;
    }
}
