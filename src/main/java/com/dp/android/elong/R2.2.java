package com.dp.android.elong;

/**
 * Every field in this class is a public static final int with a literal initializer, so javac
 * copies the value into each class that reads it. Changing a number here does nothing for callers
 * that are already compiled until they are rebuilt. Because the fields are compile-time constants,
 * they can also be used in annotation attributes and switch case labels, which a non-final field
 * cannot.
 */
public final class R2 {
    /**
     * Each constant is an index into the packaged resource table, not the text itself. The text is
     * obtained by resolving the id through the platform Resources API.
     */
    public static final class string {
        /**
         * Android resource ids use the layout 0xPPTTEEEE: a package byte, a type byte, then a
         * 16-bit entry index. For example, 2131165201 is 0x7F070011, which gives package 0x7F,
         * type 0x07 and entry 17. Every constant in this nested class shares the 0x7F07 prefix. A
         * value with different top 16 bits would name a resource of another type.
         */
        public static final int search_menu_title = 2131165201;

        public static final int status_bar_notification_info_overflow = 2131165202;

        /**
         * The values jump from 2131165202 to 2131165226 here, and from 2131165248 to 2131165810
         * further down. String ids are not contiguous across the whole class, so never compute one
         * id by adding an offset to another.
         */
        public static final int upsdk_app_dl_installing = 2131165226;

        public static final int upsdk_app_download_info_new = 2131165227;

        public static final int upsdk_app_size = 2131165228;

        public static final int upsdk_app_version = 2131165229;

        public static final int upsdk_cancel = 2131165230;

        public static final int upsdk_checking_update_prompt = 2131165231;

        public static final int upsdk_choice_update = 2131165232;

        public static final int upsdk_connect_server_fail_prompt_toast = 2131165233;

        public static final int upsdk_detail = 2131165234;

        public static final int upsdk_getting_message_fail_prompt_toast = 2131165235;

        public static final int upsdk_install = 2131165236;

        public static final int upsdk_no_available_network_prompt_toast = 2131165237;

        public static final int upsdk_ota_app_name = 2131165238;

        public static final int upsdk_ota_cancel = 2131165239;

        public static final int upsdk_ota_force_cancel_new = 2131165240;

        public static final int upsdk_ota_notify_updatebtn = 2131165241;

        public static final int upsdk_ota_title = 2131165242;

        public static final int upsdk_storage_utils = 2131165243;

        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131165244;

        public static final int upsdk_third_app_dl_install_failed = 2131165245;

        public static final int upsdk_third_app_dl_sure_cancel_download = 2131165246;

        public static final int upsdk_update_check_no_new_version = 2131165247;

        public static final int upsdk_updating = 2131165248;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int please_chanage_for_pay = 2131165810;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int please_login_for_orderdetail = 2131165811;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int please_login_for_pay = 2131165812;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int plugin_start_error = 2131165813;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_app_name = 2131165814;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_bank_card_num_desc = 2131165815;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_bank_of_card = 2131165816;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_cancel_rule = 2131165817;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_card_no = 2131165818;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_collateral_title = 2131165819;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_left_pay_time_title = 2131165820;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_new_booking_defult_desc = 2131165821;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_payment_add_bank = 2131165822;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_reapal_cancel = 2131165823;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_reapal_is_abord_trading = 2131165824;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_reapal_ok_tradingTips = 2131165825;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pm_reapal_text_support = 2131165826;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int prepay_total_money2 = 2131165827;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int preview = 2131165828;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int price = 2131165829;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int priceStar = 2131165830;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int price_pattern = 2131165831;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int price_pattern_str = 2131165832;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int price_symbol = 2131165833;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int protocol_agree = 2131165834;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pull_down = 2131165835;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int qrcode_illegal = 2131165836;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int qrcode_invalidate = 2131165837;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int rangelimit_warning = 2131165838;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_addcard_tip = 2131165839;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_avoid_light = 2131165840;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_bankname = 2131165841;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_card_get_failed = 2131165842;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_choosebankcard = 2131165843;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_code_10101_tip = 2131165844;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_code_10103_tip = 2131165845;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_code_10104_tip = 2131165846;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_debetcard = 2131165847;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_dialog_tip = 2131165848;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_empty_bind_card_str = 2131165849;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_ensure = 2131165850;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_expdate = 2131165851;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_face_failedthree = 2131165852;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_face_verify_failed = 2131165853;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_fast_more = 2131165854;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_fee = 2131165855;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_fufee = 2131165856;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_grant_failed = 2131165857;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_hint_bindcard = 2131165858;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_hint_card = 2131165859;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_hint_expdate = 2131165860;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_hint_idcard = 2131165861;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_hint_msgcode = 2131165862;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_hint_phone = 2131165863;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_hint_securitycode = 2131165864;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_hint_username = 2131165865;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_idcardnum = 2131165866;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_json_exception = 2131165867;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_keep_face_in = 2131165868;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_light_black = 2131165869;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_light_bright = 2131165870;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_liveness_detection_failed_timeout = 2131165871;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_merchantname = 2131165872;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_msgcode = 2131165873;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_msgcode_error = 2131165874;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_msgcode_tip = 2131165875;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_near_more = 2131165876;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_net_error = 2131165877;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_next_tip = 2131165878;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_novalidframe = 2131165879;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_occlusion_eye = 2131165880;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_occlusion_mouth = 2131165881;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_pay_failed = 2131165882;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_pay_result = 2131165883;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_pay_success = 2131165884;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_pay_wait = 2131165885;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_payconfirm = 2131165886;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_payinfo_illegal = 2131165887;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_payresult_error = 2131165888;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_paytype = 2131165889;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_permission_denial = 2131165890;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_phonnum = 2131165891;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_real_fee = 2131165892;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_reapal__preferential_fee = 2131165893;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_reobtain = 2131165894;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_result_fee = 2131165895;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_result_preferential = 2131165896;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_result_reason = 2131165897;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_result_timesmap = 2131165898;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_result_tradeno = 2131165899;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_see_face = 2131165900;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_system_detect_excpt = 2131165901;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_timer_down = 2131165902;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_title_bc = 2131165903;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_title_entry = 2131165904;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_title_input = 2131165905;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_title_msgcode = 2131165906;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_title_pay_result = 2131165907;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_title_protocol = 2131165908;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_tv_security_code = 2131165909;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_unbind_card_str = 2131165910;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_usenewcardpay = 2131165911;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_username = 2131165912;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_vertical_phone = 2131165913;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reapal_visacard = 2131165914;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reflash_done = 2131165915;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reflasing = 2131165916;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int refund_hotel_name = 2131165917;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int refund_in_hotel_time = 2131165918;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int refund_no_trace_tip = 2131165919;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int refund_order_detail = 2131165920;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int refund_order_total_ammount = 2131165921;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int refund_out_hotel_time = 2131165922;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int refund_refund_ammount = 2131165923;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int refund_refund_progress = 2131165924;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int refund_thaw_ammount = 2131165925;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int refund_thaw_progress = 2131165926;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int refund_title = 2131165927;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int refund_warrant_ammount = 2131165928;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int regetcodeaftertips = 2131165929;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int registe_profit = 2131165930;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int register_and_login = 2131165931;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int register_el_title = 2131165932;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int register_tc_el_title = 2131165933;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int register_title = 2131165934;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int remind_pull = 2131165935;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int sale = 2131165936;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int same_warning = 2131165937;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int save = 2131165938;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int save_to_camera = 2131165939;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_browser_button = 2131165940;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_camera = 2131165941;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_content_illegal_url = 2131165942;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_content_prompt = 2131165943;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_content_safe = 2131165944;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_content_tishi = 2131165945;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_content_title = 2131165946;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_help_pre1 = 2131165947;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_help_pre1_content = 2131165948;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_help_pre2 = 2131165949;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_help_pre2_content = 2131165950;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_help_title = 2131165951;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_qrcode = 2131165952;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int scan_title = 2131165953;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int select_bedtype_tips = 2131165954;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int select_currency = 2131165955;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int send_msg_to_tip = 2131165956;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int server_error = 2131165957;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int setting = 2131165958;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int setting_negative_btn = 2131165959;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int setting_positive_btn = 2131165960;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int share_hotel_order_content_default = 2131165961;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int sms_login_text = 2131165962;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int sort = 2131165963;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int sp_name = 2131165964;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int split_flag = 2131165965;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int string_set_deviceid = 2131165966;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int string_virtual_location_canel = 2131165967;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int string_virtual_location_lat = 2131165968;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int string_virtual_location_lon = 2131165969;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int string_virtual_location_set = 2131165970;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int sug_no_result = 2131165971;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int tab_home = 2131165972;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int taxi_car_notice = 2131165973;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int taxi_info = 2131165974;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int taxi_input_password_hint = 2131165975;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int taxi_order_title = 2131165976;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int taxi_time_paidan_remain = 2131165977;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int taxi_title = 2131165978;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int tel = 2131165979;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int tel_book = 2131165980;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int tel_phone = 2131165981;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int tel_warning = 2131165982;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int teltype_warning = 2131165983;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int tip = 2131165984;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int title_activity_di_di_web = 2131165985;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int title_activity_main = 2131165986;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int today_lab = 2131165987;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int tool_info = 2131165988;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int uc_dialog_title_default = 2131165989;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int unknown_error = 2131165990;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int unregister_hint = 2131165991;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int update_cancel = 2131165992;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int update_confirm = 2131165993;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int update_userinfo_hint = 2131165994;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int update_userinfo_xiaomi_hint = 2131165995;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int user_center_order_my_orders_header = 2131165996;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int userinfo_confirm_update_password_hint = 2131165997;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int userinfo_update_password_hint = 2131165998;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int userinfo_update_phone_call = 2131165999;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int userinfo_update_phone_cancel = 2131166000;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int verify = 2131166001;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int verify_code = 2131166002;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int verify_neterror_dialog_left_button = 2131166003;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int verify_neterror_dialog_right_button = 2131166004;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int verify_phone_dialog_left_button = 2131166005;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int verify_phone_dialog_message = 2131166006;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int verify_phone_dialog_right_button = 2131166007;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int verify_phone_dialog_title = 2131166008;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int version_pattern = 2131166009;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int vouch_total_money = 2131166010;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int weixin_bind_header = 2131166011;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int weixin_code_warning = 2131166012;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int weixin_install_login_warning = 2131166013;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int weixin_install_warning = 2131166014;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int weixin_login_header = 2131166015;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int weixin_login_text = 2131166016;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int weixin_send_bounds_promote = 2131166017;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int weixin_version_warning = 2131166018;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int xiaomi_code_warning = 2131166019;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int xiaomi_login_header = 2131166020;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int xiaomi_login_text = 2131166021;

        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int yes = 2131166022;

        /**
         * 2131166023 is 0x7F070347 (entry 839), the highest string id in this class. From
         * please_chanage_for_pay (entry 626) to here, the 214 constants take 214 consecutive
         * entries, one per constant, in declaration order.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int yuan = 2131166023;
    }

    /**
     * Integer resource ids of type 0x0E, holding 2131623936 through 2131623941 (0x7F0E0000 through
     * 0x7F0E0005). Declaration order does not follow value order, so the position of a constant
     * says nothing about its neighbours' values.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 2131623936;

        public static final int abc_config_activityShortDur = 2131623937;

        /**
         * 2131623941 is 0x7F0E0005, the highest of the six integer ids, even though it is declared
         * third.
         */
        public static final int status_bar_notification_info_maxnum = 2131623941;

        @SuppressWarnings("all")
        @android.support.annotation.IntegerRes
        public static final int cancel_button_image_alpha = 2131623938;

        @SuppressWarnings("all")
        @android.support.annotation.IntegerRes
        public static final int config_tooltipAnimTime = 2131623939;

        @SuppressWarnings("all")
        @android.support.annotation.IntegerRes
        public static final int np_config_longAnimTime = 2131623940;
    }

    /**
     * View ids of type 0x0D. The values run from 2131558400 (0x7F0D0000) to 2131559964
     * (0x7F0D061C) and are neither contiguous nor in declaration order. Every value in this class
     * is distinct, and a new name must not reuse one, because two names with the same value refer
     * to the same resource.
     */
    public static final class id {
        public static final int ALT = 2131558589;

        public static final int CTRL = 2131558590;

        public static final int FUNCTION = 2131558591;

        public static final int META = 2131558592;

        public static final int Normal = 2131558563;

        public static final int Number = 2131558564;

        public static final int SHIFT = 2131558593;

        public static final int SYM = 2131558594;

        public static final int action = 2131559950;

        public static final int action_bar = 2131558644;

        public static final int action_bar_container = 2131558643;

        public static final int action_bar_root = 2131558639;

        public static final int action_bar_subtitle = 2131558611;

        public static final int action_bar_title = 2131558610;

        public static final int action_mode_bar_stub = 2131558640;

        public static final int ad_bannerTitle = 2131558706;

        public static final int ad_banner_cover = 2131558710;

        public static final int ad_banner_view = 2131558712;

        public static final int ad_circleIndicator = 2131558703;

        public static final int ad_indicatorInside = 2131558708;

        public static final int ad_insertViewPager = 2131558714;

        public static final int ad_insert_view = 2131558721;

        public static final int ad_numIndicator = 2131558704;

        public static final int ad_numIndicatorInside = 2131558707;

        public static final int ad_titleView = 2131558705;

        public static final int add = 2131558555;

        public static final int addressinfo_name = 2131558740;

        public static final int adv = 2131559009;

        public static final int alertTitle = 2131558632;

        public static final int all = 2131558573;

        public static final int allsize_textview = 2131559964;

        public static final int always = 2131558595;

        public static final int app_start_photo_item = 2131558749;

        public static final int appsize_textview = 2131559963;

        public static final int assistant_enter_btn = 2131559106;

        public static final int async = 2131558579;

        public static final int awt_booking_pay = 2131559408;

        public static final int bank_card_code_sms_edt = 2131559423;

        public static final int bank_card_no_edt = 2131559417;

        public static final int bank_card_no_time_edt = 2131559420;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int FILL = 2131558600;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int LL_tabhome_dialog_upgrade = 2131559913;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int STROKE = 2131558601;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int act_tab_home_framelayout = 2131558681;

        /**
         * 2131558400 is 0x7F0D0000, entry 0, the lowest id in this class, even though it sits
         * partway down the list.
         */
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_bar_activity_content = 2131558400;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_bar_spinner = 2131558401;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_container = 2131559319;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_context_bar = 2131558645;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_divider = 2131559355;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_image = 2131559320;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_menu_divider = 2131558402;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_menu_presenter = 2131558403;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_mode_bar = 2131558641;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_mode_close_button = 2131558612;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_text = 2131559321;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int actions = 2131559356;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int activity_chooser_view_content = 2131558613;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_bannerDefaultImage = 2131558709;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_bannerViewPager = 2131558701;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_banner_indicator_layout = 2131558702;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_banner_layout = 2131558711;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_insertDefaultImage = 2131558717;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_insertTitle = 2131558716;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_insert_cover = 2131558718;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_insert_indicator_layout = 2131558715;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_insert_layout = 2131558719;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_left = 2131558746;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_right_bottom = 2131558748;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_right_top = 2131558747;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int addressinfo_address = 2131558742;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int addressinfo_postcode = 2131558744;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int addressinfo_useloc = 2131558743;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int app_start_photo_text = 2131558750;

        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int awt_booking_add_next = 2131559395;
    }
}
