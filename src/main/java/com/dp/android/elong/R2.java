package com.dp.android.elong;

import android.support.annotation.StringRes;

/**
 * Holds string resource IDs as static final int constants. They are compile-time constants, so
 * they can appear in annotation attributes and switch labels, and javac copies each value into
 * every class that reads it. If a value here changes, every class that uses it has to be
 * recompiled, or it keeps the old number. The class only carries constants and is never meant to
 * hold state.
 */
public final class R2 {
    /**
     * The nested class is named after the resource type, so references read R2.string.name. Every
     * field inside must hold an ID whose type byte belongs to string resources. Putting a layout
     * or drawable ID here would pass the compiler and fail only at runtime.
     */
    public static final class string {
        @StringRes public static final int abc_action_bar_home_description = 0x7f070000;
        @StringRes public static final int abc_action_bar_up_description = 0x7f070001;
        @StringRes public static final int abc_action_menu_overflow_description = 0x7f070002;
        @StringRes public static final int abc_action_mode_done = 0x7f070003;
        @StringRes public static final int abc_activity_chooser_view_see_all = 0x7f070004;
        @StringRes public static final int abc_activitychooserview_choose_application = 0x7f070005;
        @StringRes public static final int abc_capital_off = 0x7f070006;
        @StringRes public static final int abc_capital_on = 0x7f070007;
        /**
         * Fields are sorted by name, but entry indices are not. Here
         * abc_font_family_body_1_material is 0x7f070041, which is entry 65. The next name
         * alphabetically, abc_search_hint, is 0x7f070008, which is entry 8. Never derive an ID
         * from a field's position or from its neighbours; copy it from the resource table.
         */
        @StringRes public static final int abc_font_family_body_1_material = 0x7f070041;
        @StringRes public static final int abc_font_family_body_2_material = 0x7f070042;
        @StringRes public static final int abc_font_family_button_material = 0x7f070043;
        @StringRes public static final int abc_font_family_caption_material = 0x7f070044;
        @StringRes public static final int abc_font_family_display_1_material = 0x7f070045;
        @StringRes public static final int abc_font_family_display_2_material = 0x7f070046;
        @StringRes public static final int abc_font_family_display_3_material = 0x7f070047;
        @StringRes public static final int abc_font_family_display_4_material = 0x7f070048;
        @StringRes public static final int abc_font_family_headline_material = 0x7f070049;
        @StringRes public static final int abc_font_family_menu_material = 0x7f07004a;
        @StringRes public static final int abc_font_family_subhead_material = 0x7f07004b;
        @StringRes public static final int abc_font_family_title_material = 0x7f07004c;
        /**
         * The numbering picks up again at 0x08 here after the 0x41 to 0x4c run above. This shows
         * that neighbouring names can sit far apart in entry order.
         */
        @StringRes public static final int abc_search_hint = 0x7f070008;
        @StringRes public static final int abc_searchview_description_clear = 0x7f070009;
        @StringRes public static final int abc_searchview_description_query = 0x7f07000a;
        @StringRes public static final int abc_searchview_description_search = 0x7f07000b;
        @StringRes public static final int abc_searchview_description_submit = 0x7f07000c;
        @StringRes public static final int abc_searchview_description_voice = 0x7f07000d;
        @StringRes public static final int abc_shareactionprovider_share_with = 0x7f07000e;
        @StringRes public static final int abc_shareactionprovider_share_with_application = 0x7f07000f;
        @StringRes public static final int abc_toolbar_collapse_description = 0x7f070010;
        /**
         * From this point, app-level names continue one sequence from 0x4d upward, one step per
         * field in name order, until the hms_ block. A newly added name does not simply take the
         * next free number; the value comes from the build's table.
         */
        @StringRes public static final int activity_clip_square_image_title = 0x7f07004d;
        @StringRes public static final int add_address = 0x7f07004e;
        @StringRes public static final int all_orders = 0x7f07004f;
        /**
         * The field holds only the resource ID. The text itself is read from the resources at
         * runtime, for example via Context.getString(R2.string.android_checkinfeedbackurl), so
         * changing the text needs no change here.
         */
        @StringRes public static final int android_checkinfeedbackurl = 0x7f070050;
        @StringRes public static final int android_daoliuurl = 0x7f070051;
        @StringRes public static final int android_editorderurl_new = 0x7f070052;
        @StringRes public static final int apk_download_error = 0x7f070053;
        @StringRes public static final int app_name = 0x7f070054;
        @StringRes public static final int app_update = 0x7f070055;
        @StringRes public static final int app_update_newestversion = 0x7f070056;
        @StringRes public static final int area_from_title = 0x7f070057;
        @StringRes public static final int authorize_web_login = 0x7f070058;
        @StringRes public static final int authorize_web_login_cancel = 0x7f070059;
        @StringRes public static final int authorize_web_login_confirm = 0x7f07005a;
        @StringRes public static final int authorize_web_login_confirm_operate = 0x7f07005b;
        @StringRes public static final int authorize_web_login_tip = 0x7f07005c;
        @StringRes public static final int bind_tip_cancel = 0x7f07005d;
        @StringRes public static final int bind_tip_ok = 0x7f07005e;
        /**
         * Trailing digits are part of the resource name only. The ID is unrelated to them:
         * bottombar_from_0 is entry 0x5f and bottombar_from_150 is entry 0x60.
         */
        @StringRes public static final int bottombar_from_0 = 0x7f07005f;
        @StringRes public static final int bottombar_from_150 = 0x7f070060;
        @StringRes public static final int bottombar_from_300 = 0x7f070061;
        @StringRes public static final int bottombar_from_500 = 0x7f070062;
        @StringRes public static final int bottombar_from_nolimit = 0x7f070063;
        @StringRes public static final int button_ok = 0x7f070064;
        @StringRes public static final int ca_cant_support = 0x7f070065;
        @StringRes public static final int cancel = 0x7f070066;
        @StringRes public static final int cancel_order = 0x7f070067;
        @StringRes public static final int cancel_order_succeed = 0x7f070068;
        @StringRes public static final int cancel_popup = 0x7f070069;
        @StringRes public static final int cannot_delete_warning = 0x7f07006a;
        @StringRes public static final int cant_get_paymentpage = 0x7f07006b;
        @StringRes public static final int cashBackApply = 0x7f07006c;
        @StringRes public static final int cash_account_auth_code_send = 0x7f07006d;
        @StringRes public static final int cash_set_pwd_error = 0x7f07006e;
        @StringRes public static final int cash_set_pwd_noinput = 0x7f07006f;
        @StringRes public static final int cash_set_pwd_noset = 0x7f070070;
        @StringRes public static final int change_password = 0x7f070071;
        @StringRes public static final int check_in_feed = 0x7f070072;
        @StringRes public static final int checkin_time = 0x7f070073;
        @StringRes public static final int checklogin_cancel = 0x7f070074;
        @StringRes public static final int checklogin_confirm = 0x7f070075;
        @StringRes public static final int checkout_time = 0x7f070076;
        @StringRes public static final int city_select_common_header = 0x7f070077;
        @StringRes public static final int citysearch_hint6 = 0x7f070078;
        @StringRes public static final int citysug_no_result = 0x7f070079;
        @StringRes public static final int cmbkb_back = 0x7f07007a;
        @StringRes public static final int cmbkb_caption = 0x7f07007b;
        @StringRes public static final int cmbkb_finish = 0x7f07007c;
        @StringRes public static final int cmbkb_more = 0x7f07007d;
        @StringRes public static final int cmbkb_please_input = 0x7f07007e;
        @StringRes public static final int cmbkb_publickey = 0x7f07007f;
        @StringRes public static final int cmbkb_safe_input = 0x7f070080;
        @StringRes public static final int complaint_comfirm_cancel_no = 0x7f070081;
        @StringRes public static final int complaint_comfirm_cancel_yes = 0x7f070082;
        @StringRes public static final int confirm = 0x7f070083;
        @StringRes public static final int confirm_pay = 0x7f070084;
        /**
         * continue is a Java keyword, so the field name carries a trailing underscore. The field
         * name and the resource name must stay identical, so the resource is also named continue_.
         */
        @StringRes public static final int continue_ = 0x7f070085;
        @StringRes public static final int creditcard_last = 0x7f070086;
        @StringRes public static final int creditcard_security = 0x7f070087;
        @StringRes public static final int creditcard_verifyno_tip = 0x7f070088;
        @StringRes public static final int currency_widget = 0x7f070089;
        @StringRes public static final int customer_name = 0x7f07008a;
        @StringRes public static final int customer_state2 = 0x7f07008b;
        @StringRes public static final int date_uncheck = 0x7f07008c;
        @StringRes public static final int delete_warning = 0x7f07008d;
        @StringRes public static final int deny_permission_camera = 0x7f07008e;
        @StringRes public static final int deny_permission_location = 0x7f07008f;
        @StringRes public static final int deny_permission_storage = 0x7f070090;
        @StringRes public static final int dial = 0x7f070091;
        @StringRes public static final int dialog_cancel = 0x7f070092;
        @StringRes public static final int dialog_confirm = 0x7f070093;
        @StringRes public static final int dialog_title_default = 0x7f070094;
        @StringRes public static final int diff_warning = 0x7f070095;
        @StringRes public static final int discount = 0x7f070096;
        @StringRes public static final int discovery_hotel = 0x7f070097;
        @StringRes public static final int done = 0x7f070098;
        @StringRes public static final int edit = 0x7f070099;
        @StringRes public static final int edit1 = 0x7f07009a;
        @StringRes public static final int entirely = 0x7f07009b;
        @StringRes public static final int entrance_ticket_ordermanage = 0x7f07009c;
        @StringRes public static final int errcode_cancel = 0x7f07009d;
        @StringRes public static final int errcode_deny = 0x7f07009e;
        @StringRes public static final int errcode_success = 0x7f07009f;
        @StringRes public static final int errcode_unknown = 0x7f0700a0;
        @StringRes public static final int exit_note = 0x7f0700a1;
        @StringRes public static final int field_address = 0x7f0700a2;
        @StringRes public static final int field_orderchange = 0x7f0700a3;
        @StringRes public static final int field_postcode = 0x7f0700a4;
        @StringRes public static final int finish = 0x7f0700a5;
        @StringRes public static final int finish_hotelorder = 0x7f0700a6;
        @StringRes public static final int flight_country_ordermanage = 0x7f0700a7;
        @StringRes public static final int flight_global_ordermanage = 0x7f0700a8;
        @StringRes public static final int folder_all = 0x7f0700a9;
        @StringRes public static final int foreign_login_text = 0x7f0700aa;
        @StringRes public static final int forget_password_nospace = 0x7f0700ab;
        @StringRes public static final int get_checkcode_failed = 0x7f0700ac;
        @StringRes public static final int global_hotel_credit_pay_total_money = 0x7f0700ad;
        @StringRes public static final int global_hotel_ordermanage = 0x7f0700ae;
        @StringRes public static final int global_order_room_checkin_date = 0x7f0700af;
        @StringRes public static final int global_order_room_checkout_date = 0x7f0700b0;
        @StringRes public static final int go_on = 0x7f0700b1;
        @StringRes public static final int go_on_dial_message = 0x7f0700b2;
        @StringRes public static final int gonglue_info = 0x7f0700b3;
        @StringRes public static final int gonglue_title = 0x7f0700b4;
        @StringRes public static final int goon_fillin = 0x7f0700b5;
        @StringRes public static final int goto_register = 0x7f0700b6;
        @StringRes public static final int groupon_order = 0x7f0700b7;
        @StringRes public static final int groupon_product_overdue = 0x7f0700b8;
        @StringRes public static final int hangban = 0x7f0700b9;
        @StringRes public static final int hangban_info = 0x7f0700ba;
        /**
         * The hms_ block uses low entry indices, 0x13 through 0x29, which sit between the abc_
         * entries and the app-level names. hms_bindfaildlg_title below, however, is 0xbb. So a
         * shared prefix says nothing about where an entry's index lies.
         */
        @StringRes public static final int hms_abort = 0x7f070013;
        @StringRes public static final int hms_abort_message = 0x7f070014;
        @StringRes public static final int hms_bindfaildlg_message = 0x7f070015;
        /**
         * This one breaks the hms_ run: entry 0xbb falls in the app-level sequence. That places it
         * between hangban_info at 0xba and hotel_city_select_hit at 0xbc, not next to
         * hms_bindfaildlg_message at 0x15.
         */
        @StringRes public static final int hms_bindfaildlg_title = 0x7f0700bb;
        @StringRes public static final int hms_cancel = 0x7f070016;
        @StringRes public static final int hms_check_failure = 0x7f070017;
        @StringRes public static final int hms_check_no_update = 0x7f070018;
        @StringRes public static final int hms_checking = 0x7f070019;
        @StringRes public static final int hms_confirm = 0x7f07001a;
        @StringRes public static final int hms_download_failure = 0x7f07001b;
        @StringRes public static final int hms_download_no_space = 0x7f07001c;
        @StringRes public static final int hms_download_retry = 0x7f07001d;
        @StringRes public static final int hms_downloading = 0x7f07001e;
        @StringRes public static final int hms_downloading_loading = 0x7f07001f;
        @StringRes public static final int hms_downloading_new = 0x7f070020;
        @StringRes public static final int hms_gamebox_name = 0x7f070021;
        @StringRes public static final int hms_install = 0x7f070022;
        @StringRes public static final int hms_install_message = 0x7f070023;
        @StringRes public static final int hms_push_channel = 0x7f070024;
        @StringRes public static final int hms_retry = 0x7f070025;
        @StringRes public static final int hms_update = 0x7f070026;
        @StringRes public static final int hms_update_message = 0x7f070027;
        @StringRes public static final int hms_update_message_new = 0x7f070028;
        @StringRes public static final int hms_update_title = 0x7f070029;
        /**
         * The app-level sequence resumes here at 0xbc, right after the 0xbb used by
         * hms_bindfaildlg_title.
         */
        @StringRes public static final int hotel_city_select_hit = 0x7f0700bc;
        @StringRes public static final int hotel_city_select_mixsug = 0x7f0700bd;
        @StringRes public static final int hotel_fillin_need_invoiceaddr = 0x7f0700be;
        @StringRes public static final int hotel_fillin_need_invoicetype = 0x7f0700bf;
        @StringRes public static final int hotel_global_city_select_hit = 0x7f0700c0;
        @StringRes public static final int hotel_order_details_returncash_content = 0x7f0700c1;
        @StringRes public static final int hotel_order_details_returncash_feedback = 0x7f0700c2;
        @StringRes public static final int hotel_order_details_returncash_next = 0x7f0700c3;
        @StringRes public static final int hotel_order_details_returncash_title = 0x7f0700c4;
        @StringRes public static final int hotel_order_feedback_error = 0x7f0700c5;
        @StringRes public static final int hotel_ordermanage = 0x7f0700c6;
        @StringRes public static final int hotel_search_midnight_tips = 0x7f0700c7;
        @StringRes public static final int hotelfaverite_no_results = 0x7f0700c8;
        @StringRes public static final int hotelorder_callhotel = 0x7f0700c9;
        @StringRes public static final int hotelorder_delete_warning = 0x7f0700ca;
        @StringRes public static final int hotelorder_selectaction = 0x7f0700cb;
        @StringRes public static final int huilv = 0x7f0700cc;
        @StringRes public static final int huilv_info = 0x7f0700cd;
        @StringRes public static final int identifier = 0x7f0700ce;
        @StringRes public static final int input_check_code = 0x7f0700cf;
        @StringRes public static final int input_current_password = 0x7f0700d0;
        @StringRes public static final int input_price = 0x7f0700d1;
        @StringRes public static final int input_verify_code = 0x7f0700d2;
        @StringRes public static final int invocie_address_default_address_hint = 0x7f0700d3;
        @StringRes public static final int invoice_phone_hint = 0x7f0700d4;
        @StringRes public static final int last_update_time = 0x7f0700d5;
        @StringRes public static final int lengthlimit_warning = 0x7f0700d6;
        @StringRes public static final int limitwords = 0x7f0700d7;
        @StringRes public static final int lite_hotel_city_select_mixsug = 0x7f0700d8;
        @StringRes public static final int loading = 0x7f0700d9;
        @StringRes public static final int loadingDynamicTips10 = 0x7f0700da;
        @StringRes public static final int loading_more = 0x7f0700db;
        @StringRes public static final int loading_public_default_desc = 0x7f0700dc;
        @StringRes public static final int loadmore_hotelorder = 0x7f0700dd;
        @StringRes public static final int location_fail_tip = 0x7f0700de;
        @StringRes public static final int login = 0x7f0700df;
        @StringRes public static final int login_account_hint2 = 0x7f0700e0;
        @StringRes public static final int login_account_warning = 0x7f0700e1;
        @StringRes public static final int login_by_international_mobile_title = 0x7f0700e2;
        @StringRes public static final int login_dynamic_checkcode_warning = 0x7f0700e3;
        @StringRes public static final int login_dynamic_code_hint = 0x7f0700e4;
        @StringRes public static final int login_dynamic_code_title = 0x7f0700e5;
        @StringRes public static final int login_dynamic_get_code = 0x7f0700e6;
        @StringRes public static final int login_dynamic_phone_warning = 0x7f0700e7;
        @StringRes public static final int login_dynamic_reget_code = 0x7f0700e8;
        @StringRes public static final int login_failed = 0x7f0700e9;
        @StringRes public static final int login_forgetpassword_code_empty_tip = 0x7f0700ea;
        @StringRes public static final int login_forgetpassword_code_hint = 0x7f0700eb;
        @StringRes public static final int login_forgetpassword_code_length_tip = 0x7f0700ec;
        @StringRes public static final int login_forgetpassword_modify_success = 0x7f0700ed;
        @StringRes public static final int login_forgetpassword_new_pwd_empty_tip = 0x7f0700ee;
        @StringRes public static final int login_forgetpassword_password_hint = 0x7f0700ef;
        @StringRes public static final int login_forgetpassword_phone_code_empty_tip = 0x7f0700f0;
        @StringRes public static final int login_forgetpassword_phone_code_hint = 0x7f0700f1;
        @StringRes public static final int login_forgetpassword_phone_code_length_tip = 0x7f0700f2;
        @StringRes public static final int login_forgetpassword_phone_empty_tip = 0x7f0700f3;
        @StringRes public static final int login_forgetpassword_phone_useless_tip = 0x7f0700f4;
        @StringRes public static final int login_forgetpassword_tip = 0x7f0700f5;
        @StringRes public static final int login_international_warning = 0x7f0700f6;
        @StringRes public static final int login_modify_phoneno_success_hint = 0x7f0700f7;
        @StringRes public static final int login_password_setting_success = 0x7f0700f8;
        @StringRes public static final int login_phone_hint = 0x7f0700f9;
        @StringRes public static final int login_pwd_warning = 0x7f0700fa;
        @StringRes public static final int login_register = 0x7f0700fb;
        @StringRes public static final int login_register_dynamic_code_hint = 0x7f0700fc;
        @StringRes public static final int login_register_refresh_check_code_hint = 0x7f0700fd;
        @StringRes public static final int login_vupbook = 0x7f0700fe;
        @StringRes public static final int login_vupbook_toast = 0x7f0700ff;
        @StringRes public static final int loginregister_password_hint = 0x7f070100;
        @StringRes public static final int loginregister_phone_hint2 = 0x7f070101;
        @StringRes public static final int loginregister_phone_hint3 = 0x7f070102;
        @StringRes public static final int loginregister_phone_hint_code = 0x7f070103;
        @StringRes public static final int lvxingqingdan = 0x7f070104;
        @StringRes public static final int lvxingqingdan_info = 0x7f070105;
        @StringRes public static final int message_center_title = 0x7f070106;
        @StringRes public static final int message_content_title = 0x7f070107;
        @StringRes public static final int messagebox_noresults = 0x7f070108;
        @StringRes public static final int min_length_warning = 0x7f070109;
        @StringRes public static final int modify_phone_no_by_call_info = 0x7f07010a;
        @StringRes public static final int modify_phoneno_phone_hint = 0x7f07010b;
        @StringRes public static final int modify_phoneno_title = 0x7f07010c;
        @StringRes public static final int msg_amount_limit = 0x7f07010d;
        @StringRes public static final int msg_camera_framework_bug = 0x7f07010e;
        @StringRes public static final int msg_no_camera = 0x7f07010f;
        @StringRes public static final int msgboxlist = 0x7f070110;
        @StringRes public static final int my_fav_list = 0x7f070111;
        @StringRes public static final int my_fav_order_list = 0x7f070112;
        @StringRes public static final int my_packet = 0x7f070113;
        @StringRes public static final int myelong_bus_order_title = 0x7f070114;
        @StringRes public static final int myelong_invoice_check_date = 0x7f070115;
        @StringRes public static final int myelong_invoice_pay_amount = 0x7f070116;
        @StringRes public static final int myelong_register_is_send_msg = 0x7f070117;
        @StringRes public static final int myelong_train_order_title = 0x7f070118;
        /**
         * Short generic names such as name, no and ok are still distinct resources with their own
         * IDs. For example, ok is 0x7f07012d and button_ok is 0x7f070064. Replacing one with the
         * other changes which text is shown.
         */
        @StringRes public static final int name = 0x7f070119;
        @StringRes public static final int name_warning_addcreditcard = 0x7f07011a;
        @StringRes public static final int net_error_message = 0x7f07011b;
        @StringRes public static final int neterrortip = 0x7f07011c;
        @StringRes public static final int network_error = 0x7f07011d;
        @StringRes public static final int network_setting = 0x7f07011e;
        @StringRes public static final int network_timeout_prompt = 0x7f07011f;
        @StringRes public static final int network_unavailable = 0x7f070120;
        @StringRes public static final int network_unavailable_prompt = 0x7f070121;
        @StringRes public static final int news = 0x7f070122;
        @StringRes public static final int next = 0x7f070123;
        @StringRes public static final int no = 0x7f070124;
        @StringRes public static final int nonempty_warning = 0x7f070125;
        @StringRes public static final int nonselect_warning = 0x7f070126;
        @StringRes public static final int nosupport_visacard = 0x7f070127;
        @StringRes public static final int not_travel = 0x7f070128;
        @StringRes public static final int np_number_picker_decrement_button = 0x7f070129;
        @StringRes public static final int np_number_picker_increment_button = 0x7f07012a;
        @StringRes public static final int np_number_picker_increment_scroll_action = 0x7f07012b;
        @StringRes public static final int np_number_picker_increment_scroll_mode = 0x7f07012c;
        @StringRes public static final int ok = 0x7f07012d;
        @StringRes public static final int open_ca_warning = 0x7f07012e;
        @StringRes public static final int order_is_exception = 0x7f07012f;
        @StringRes public static final int order_manage = 0x7f070130;
        @StringRes public static final int order_no_result_tip = 0x7f070131;
        @StringRes public static final int order_pay = 0x7f070132;
        @StringRes public static final int password_error_character = 0x7f070133;
        @StringRes public static final int password_error_email = 0x7f070134;
        @StringRes public static final int password_error_length = 0x7f070135;
        @StringRes public static final int password_error_null = 0x7f070136;
        @StringRes public static final int password_error_phone = 0x7f070137;
        /**
         * Field names must match the resource names character for character, including the
         * spelling of the prefix. Renaming only the field, or only the resource entry, leaves the
         * two unlinked.
         */
        @StringRes public static final int payemnt_add_new_bankcard_errmsg = 0x7f070138;
        @StringRes public static final int payemnt_add_new_bankcard_internationalCard = 0x7f070139;
        @StringRes public static final int payemnt_add_new_bankcard_txt_hint = 0x7f07013a;
        @StringRes public static final int payment_add_creditcard = 0x7f07013b;
        @StringRes public static final int payment_add_creditcard_title_for_xyz = 0x7f07013c;
        @StringRes public static final int payment_add_new_bankcard_next_btn = 0x7f07013d;
        @StringRes public static final int payment_add_new_bankcard_txt_supportcard = 0x7f07013e;
        @StringRes public static final int payment_add_new_bankcard_txt_tag = 0x7f07013f;
        @StringRes public static final int payment_add_new_creditcard_title = 0x7f070140;
        @StringRes public static final int payment_add_new_debitcard_title = 0x7f070141;
        @StringRes public static final int payment_add_new_quickpaycark = 0x7f070142;
        @StringRes public static final int payment_alidity = 0x7f070143;
        @StringRes public static final int payment_alipay_pay = 0x7f070144;
        @StringRes public static final int payment_alipay_status_account_binderror = 0x7f070145;
        @StringRes public static final int payment_alipay_status_account_invalid = 0x7f070146;
        @StringRes public static final int payment_alipay_status_account_unbind = 0x7f070147;
        @StringRes public static final int payment_alipay_status_dataformate_error = 0x7f070148;
        @StringRes public static final int payment_alipay_status_network_error = 0x7f070149;
        @StringRes public static final int payment_alipay_status_pay_failure = 0x7f07014a;
        @StringRes public static final int payment_alipay_status_payment_interrupt = 0x7f07014b;
        @StringRes public static final int payment_alipay_status_rebind_account = 0x7f07014c;
        @StringRes public static final int payment_alipay_status_success = 0x7f07014d;
        @StringRes public static final int payment_alipay_status_system_error = 0x7f07014e;
        @StringRes public static final int payment_alipay_status_system_updating = 0x7f07014f;
        @StringRes public static final int payment_balance = 0x7f070150;
        @StringRes public static final int payment_bank_no = 0x7f070151;
        @StringRes public static final int payment_bank_phone = 0x7f070152;
        /**
         * No two fields share a value: in the app-level run each entry is one above the field
         * before it, up to 0x153 here. A duplicated ID would make two names resolve to the same
         * text without any compile error.
         */
        @StringRes public static final int payment_booking_banklist_empty = 0x7f070153;
    }
}
