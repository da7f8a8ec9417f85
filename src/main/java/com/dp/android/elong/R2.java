/*
 * Gives each of the app's resources a named int constant, grouped into one nested class per
 * resource type, so code can write R2.string.app_name or R2.drawable.icon instead of a raw number.
 * Every field is a public static final int set from a literal, which makes it a compile-time
 * constant: Java inlines it into each class that reads it, and it may appear in a switch case
 * label or an annotation argument. Each value has 0x7f as its top byte, the package byte Android
 * gives an app's own resources. The second byte marks the type: 0x01 attr, 0x02 drawable, 0x07
 * string, 0x08 dimen, 0x0b color, 0x0c array, 0x0d id, 0x0e integer. There are no methods, no
 * mutable state and no call order; the values are only keys that the platform's Resources lookups
 * turn into text, images, sizes or colors.
 */
package com.dp.android.elong;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * R2 holds nothing but nested classes of constants and needs no instance: a caller reads
 * R2.id.action_bar directly. Because it is final it cannot be subclassed to add or hide fields.
 * Since the second byte differs between the nested classes, an ID from one class can never equal
 * an ID from another, even where two classes use the same field name.
 */
public final class R2 {
    /**
     * The low 16 bits of each value here are the string's entry index, from 0x7f070000 (entry 0)
     * up to 0x7f070347 (entry 839). The text itself is not in this class. Context.getString(int)
     * or Resources.getString(int) fetches it, and Resources throws Resources.NotFoundException if
     * the running app has no string with that ID.
     */
    public static final class string {
        /**
         * Entry 0 of the string type: 0x7f070000 is 2131165184 in decimal. Every other string ID
         * in this class equals this base plus its entry index; for example 0x7f070054 is
         * 2131165184 + 84 = 2131165268.
         */
        @StringRes public static final int abc_action_bar_home_description = 0x7f070000;
        @StringRes public static final int abc_action_bar_up_description = 0x7f070001;
        @StringRes public static final int abc_action_menu_overflow_description = 0x7f070002;
        @StringRes public static final int abc_action_mode_done = 0x7f070003;
        @StringRes public static final int abc_activity_chooser_view_see_all = 0x7f070004;
        @StringRes public static final int abc_activitychooserview_choose_application = 0x7f070005;
        @StringRes public static final int abc_capital_off = 0x7f070006;
        /**
         * 0x7f070007 is the last of the first eight abc_ strings. Entries 0x08 to 0x10 are
         * declared further down, after the abc_font_family_ names, because fields are listed by
         * name and not by ID.
         */
        @StringRes public static final int abc_capital_on = 0x7f070007;
        /**
         * 0x7f070041 is 2131165184 + 65 = 2131165249, exactly one past 2131165248 (0x40), the last
         * decimal-written string in the block that starts at entry 0x2a. The font-family names
         * therefore continue the numbering from there, not from 0x08 as their position suggests.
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
        /**
         * 0x7f07004c (entry 76) ends the font-family run. The next field drops back to entry 0x08,
         * and the alphabetical run later resumes at 0x4d with activity_clip_square_image_title.
         */
        @StringRes public static final int abc_font_family_title_material = 0x7f07004c;
        /**
         * Entry 0x08, which is 2131165192. This field and the eight after it fill 0x08 to 0x10, so
         * across all abc_ strings the IDs are not in declaration order.
         */
        @StringRes public static final int abc_search_hint = 0x7f070008;
        @StringRes public static final int abc_searchview_description_clear = 0x7f070009;
        @StringRes public static final int abc_searchview_description_query = 0x7f07000a;
        @StringRes public static final int abc_searchview_description_search = 0x7f07000b;
        @StringRes public static final int abc_searchview_description_submit = 0x7f07000c;
        @StringRes public static final int abc_searchview_description_voice = 0x7f07000d;
        @StringRes public static final int abc_shareactionprovider_share_with = 0x7f07000e;
        @StringRes public static final int abc_shareactionprovider_share_with_application = 0x7f07000f;
        /**
         * 0x7f070010 is 2131165200, the last of the low abc_ entries. Entries 0x11 and 0x12 belong
         * to search_menu_title and status_bar_notification_info_overflow, which are written in
         * decimal near the end of the hex run.
         */
        @StringRes public static final int abc_toolbar_collapse_description = 0x7f070010;
        /**
         * Entry 0x4d, which is 2131165184 + 77 = 2131165261. From here to
         * payment_booking_banklist_empty the hex IDs climb by one per field. The exception is one
         * prefixed group whose members sit at 0x13 to 0x29: there are 286 fields but only 263
         * consecutive entries, 0x4d to 0x153, and those 23 group members account for the
         * difference.
         */
        @StringRes public static final int activity_clip_square_image_title = 0x7f07004d;
        @StringRes public static final int add_address = 0x7f07004e;
        @StringRes public static final int all_orders = 0x7f07004f;
        /**
         * The int is only the lookup key for a string resource, here entry 0x50 (2131165264).
         * Whatever the resource holds is read through getString; the field name says nothing the
         * code can rely on about the text.
         */
        @StringRes public static final int android_checkinfeedbackurl = 0x7f070050;
        @StringRes public static final int android_daoliuurl = 0x7f070051;
        @StringRes public static final int android_editorderurl_new = 0x7f070052;
        @StringRes public static final int apk_download_error = 0x7f070053;
        /**
         * Entry 0x54 = 2131165268. Callers write the field name, but because the value is a
         * constant, each class that reads it keeps the number it was compiled with until that
         * class is compiled again.
         */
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
         * The digits in these five names are part of the identifiers only. Their IDs are the
         * consecutive entries 0x5f to 0x63 and carry no amount.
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
        /**
         * Field names are case sensitive and must match every use exactly, so cashBackApply keeps
         * its mixed case among the snake_case names. Its entry 0x6c falls between
         * cant_get_paymentpage (0x6b) and cash_account_auth_code_send (0x6d), because uppercase B
         * sorts before the underscore.
         */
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
        /**
         * These seven strings share one prefix and take the consecutive entries 0x7a to 0x80,
         * which are 2131165306 to 2131165312. Each is a separate text key; none of them holds
         * data.
         */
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
         * The trailing underscore is needed because continue is a reserved word in Java and cannot
         * be a field name. The ID is entry 0x85 = 2131165317.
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
        /**
         * The three deny_permission_ strings are entries 0x8e to 0x90. Like every field here, they
         * are only message keys; nothing in this class ties them to any permission check.
         */
        @StringRes public static final int deny_permission_camera = 0x7f07008e;
        @StringRes public static final int deny_permission_location = 0x7f07008f;
        @StringRes public static final int deny_permission_storage = 0x7f070090;
        @StringRes public static final int dial = 0x7f070091;
        @StringRes public static final int dialog_cancel = 0x7f070092;
        @StringRes public static final int dialog_confirm = 0x7f070093;
        /**
         * dialog_title_default (0x94) and uc_dialog_title_default (2131165989, entry 0x325) are
         * two different entries, so swapping one name for the other changes which text is shown.
         */
        @StringRes public static final int dialog_title_default = 0x7f070094;
        @StringRes public static final int diff_warning = 0x7f070095;
        @StringRes public static final int discount = 0x7f070096;
        @StringRes public static final int discovery_hotel = 0x7f070097;
        @StringRes public static final int done = 0x7f070098;
        @StringRes public static final int edit = 0x7f070099;
        /**
         * edit and edit1 are separate entries, 0x99 and 0x9a. The trailing digit only makes the
         * name distinct.
         */
        @StringRes public static final int edit1 = 0x7f07009a;
        @StringRes public static final int entirely = 0x7f07009b;
        @StringRes public static final int entrance_ticket_ordermanage = 0x7f07009c;
        /**
         * The four errcode_ strings are entries 0x9d to 0xa0. Nothing in this class maps them to
         * numeric result codes, so code that chooses among them must keep that mapping itself.
         */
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
         * This prefixed group runs from 0x13 (2131165203) to 0x29 (2131165225). That places it
         * directly after status_bar_notification_info_overflow at 0x12 and directly before the
         * decimal block that starts at 0x2a, out of step with the 0xb9 to 0xbc values around it in
         * declaration order.
         */
        @StringRes public static final int hms_abort = 0x7f070013;
        @StringRes public static final int hms_abort_message = 0x7f070014;
        @StringRes public static final int hms_bindfaildlg_message = 0x7f070015;
        /**
         * Unlike the other fields with its prefix, this title sits at 0xbb = 2131165371, between
         * hangban_info (0xba) and hotel_city_select_hit (0xbc). The group's IDs therefore do not
         * form a single block, and code must not find one member by adding an offset to another.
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
        /**
         * 0x7f070029 = 2131165225 closes this group. The next ID, 2131165226 (0x2a), opens the
         * decimal block declared after status_bar_notification_info_overflow.
         */
        @StringRes public static final int hms_update_title = 0x7f070029;
        /**
         * Entry 0xbc resumes the alphabetical run after the one out-of-group entry at 0xbb.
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
        /**
         * loadingDynamicTips10 sorts between loading (0xd9) and loading_more (0xdb), because
         * uppercase D comes before the underscore, so it gets 0xda. The 10 is part of the name.
         */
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
        /**
         * The login_forgetpassword_ strings take the twelve consecutive entries 0xea to 0xf5. Each
         * is a separate key: name the one needed instead of adding an offset to a neighbour, since
         * the entries just past either end belong to other names.
         */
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
         * A field called name is legal here because it belongs to R2.string and clashes with
         * nothing. Its entry is 0x119 = 2131165465.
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
        /**
         * no and ok are entries 0x124 and 0x12d, while yes sits much later at 2131166022 (0x346).
         * All three are plain text keys with no boolean meaning in this class.
         */
        @StringRes public static final int no = 0x7f070124;
        @StringRes public static final int nonempty_warning = 0x7f070125;
        @StringRes public static final int nonselect_warning = 0x7f070126;
        @StringRes public static final int nosupport_visacard = 0x7f070127;
        @StringRes public static final int not_travel = 0x7f070128;
        /**
         * The four np_number_picker_ strings are entries 0x129 to 0x12c, which are 2131165481 to
         * 2131165484.
         */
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
         * payemnt_ sorts before payment_ because e precedes m, so these three take 0x138 to 0x13a
         * and the payment_ entries start at 0x13b. The spelling must be kept in every reference,
         * since the field name is the only handle.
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
        /**
         * payment_balance is entry 0x150 = 2131165520. The payment_ strings continue to 0x153 and
         * then the hex run ends.
         */
        @StringRes public static final int payment_balance = 0x7f070150;
        @StringRes public static final int payment_bank_no = 0x7f070151;
        @StringRes public static final int payment_bank_phone = 0x7f070152;
        /**
         * 0x7f070153 = 2131165523 is the highest hex-written string ID. Later values are written
         * in decimal, which is the same kind of int and needs no conversion.
         */
        @StringRes public static final int payment_booking_banklist_empty = 0x7f070153;
        public static final int search_menu_title = 2131165201;
        /**
         * 2131165202 = 0x7f070012, the last entry before the prefixed group at 0x13.
         */
        public static final int status_bar_notification_info_overflow = 2131165202;
        /**
         * 2131165226 = 0x7f07002a. This decimal block has 23 fields and steps by one up to
         * 2131165248 (0x40), the entry just before abc_font_family_body_1_material at 0x41.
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
        /**
         * 2131165237 = 0x7f070035, entry 53, midway through this block.
         */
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
        /**
         * 2131165248 = 0x7f070040, the last entry of the block that fills 0x2a to 0x40.
         */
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
        /**
         * 2131165814 = 0x7f070276. The thirteen pm_ fields that start here hold the consecutive
         * entries 0x276 to 0x282 in alphabetical order.
         */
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
        /**
         * 2131165827 = 0x7f070283. The trailing 2 is part of the name.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int prepay_total_money2 = 2131165827;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int preview = 2131165828;
        /**
         * price is 2131165829 = 0x7f070285 (626 + 19 = 645). The decimal strings rise by one per
         * field from 2131165810 to 2131166023, so any field's entry is 626 plus its position in
         * this block.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int price = 2131165829;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int priceStar = 2131165830;
        /**
         * price_pattern is entry 0x287 and price_pattern_str is 0x288. Only the keys are here;
         * whatever pattern the text holds lives in the resource, so no format can be assumed from
         * these fields.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int price_pattern = 2131165831;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int price_pattern_str = 2131165832;
        /**
         * price_symbol is 2131165833 = 0x7f070289. The symbol text is read with getString, as for
         * every other key.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int price_symbol = 2131165833;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int protocol_agree = 2131165834;
        /**
         * 2131165835 = 0x7f07028b. R2.drawable.pull_down (2130838433) is a different resource with
         * the same name: each nested class is its own namespace, so always qualify the name by its
         * class.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int pull_down = 2131165835;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int qrcode_illegal = 2131165836;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int qrcode_invalidate = 2131165837;
        /**
         * rangelimit_warning is 2131165838 = 0x7f07028e, the entry just before a long run of
         * fields that share one prefix.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int rangelimit_warning = 2131165838;
        /**
         * The 76 fields that start here share one prefix and hold the consecutive entries 0x28f
         * (2131165839) to 0x2da (2131165914).
         */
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
        /**
         * The digits in these three names are part of the identifiers and say nothing about the
         * IDs, which are 2131165844, 2131165845 and 2131165846, that is 0x294 to 0x296.
         */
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
        /**
         * The doubled prefix and the double underscore are both part of this name and must be
         * written exactly. The ID is 2131165893 = 0x7f0702c5.
         */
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
        /**
         * reflash_done is 2131165915 = 0x7f0702db, and reflasing, the next field, is 0x2dc. The
         * names are used as they stand.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reflash_done = 2131165915;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int reflasing = 2131165916;
        /**
         * The twelve refund_ fields that start here take 0x2dd (2131165917) to 0x2e8 (2131165928),
         * each a separate label key.
         */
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
        /**
         * regetcodeaftertips is 2131165929 = 0x7f0702e9.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int regetcodeaftertips = 2131165929;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int registe_profit = 2131165930;
        /**
         * The register_ strings take 0x2eb to 0x2ee. register_el_title and register_tc_el_title
         * are distinct entries, 0x2ec and 0x2ed.
         */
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
        /**
         * The fourteen scan_ fields that start here take 0x2f4 (2131165940) to 0x301 (2131165953).
         */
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
        /**
         * setting, setting_negative_btn and setting_positive_btn are 0x306 to 0x308. The negative
         * and positive labels are separate entries.
         */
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
        /**
         * sp_name is 2131165964 = 0x7f07030c. It is a string ID, and what the text is used for is
         * not shown in this class.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int sp_name = 2131165964;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int split_flag = 2131165965;
        /**
         * string_set_deviceid is 2131165966 = 0x7f07030e. The four string_virtual_location_ fields
         * that follow are 0x30f to 0x312.
         */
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
        /**
         * tab_home is 2131165972 = 0x7f070314.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int tab_home = 2131165972;
        /**
         * The six taxi_ strings take 0x315 to 0x31a (2131165973 to 2131165978).
         */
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
        /**
         * tel, tel_book, tel_phone, tel_warning and teltype_warning are the five consecutive
         * entries 0x31b to 0x31f.
         */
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
        /**
         * update_cancel (0x327) and update_confirm (0x328) are separate from app_update (0x55) and
         * app_update_newestversion (0x56). Similar names do not imply shared text.
         */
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
        /**
         * verify is 2131166001 = 0x7f070331 (817 - 768 = 49 = 0x31), and verify_code is 0x332.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int verify = 2131166001;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int verify_code = 2131166002;
        /**
         * The six verify_neterror_ and verify_phone_ dialog strings take 0x333 to 0x338. Each
         * button label has its own key.
         */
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
        /**
         * version_pattern is 2131166009 = 0x7f070339. Only the key is here, not the pattern.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int version_pattern = 2131166009;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int vouch_total_money = 2131166010;
        /**
         * The eight fields that start here share one prefix and hold 0x33b (2131166011) to 0x342
         * (2131166018).
         */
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
        /**
         * The three fields that start here share another prefix and hold 0x343 to 0x345.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int xiaomi_code_warning = 2131166019;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int xiaomi_login_header = 2131166020;
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int xiaomi_login_text = 2131166021;
        /**
         * yes is 2131166022 = 0x7f070346.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int yes = 2131166022;
        /**
         * yuan is 2131166023 = 0x7f070347, entry 839, the highest string ID in this class.
         * Counting from 0x272, the decimal block has 839 - 626 + 1 = 214 fields.
         */
        @SuppressWarnings("all")
        @android.support.annotation.StringRes
        public static final int yuan = 2131166023;
    }

    /**
     * The integer IDs here are the six entries 0x7f0e0000 to 0x7f0e0005, which is 2131623936 to
     * 2131623941. The number a resource holds is read with Resources.getInteger(int), not taken
     * from the ID.
     */
    public static final class integer {
        /**
         * 2131623936 = 0x7f0e0000, entry 0. abc_config_activityShortDur is entry 1.
         */
        public static final int abc_config_activityDefaultDur = 2131623936;
        public static final int abc_config_activityShortDur = 2131623937;
        /**
         * 2131623941 = 0x7f0e0005, the highest integer entry, even though it is declared before
         * the fields for 0x02 to 0x04.
         */
        public static final int status_bar_notification_info_maxnum = 2131623941;
        @SuppressWarnings("all")
        @android.support.annotation.IntegerRes
        public static final int cancel_button_image_alpha = 2131623938;
        /**
         * 2131623939 = 0x7f0e0003.
         */
        @SuppressWarnings("all")
        @android.support.annotation.IntegerRes
        public static final int config_tooltipAnimTime = 2131623939;
        /**
         * 2131623940 = 0x7f0e0004, which fills the last entry between cancel_button_image_alpha
         * and status_bar_notification_info_maxnum.
         */
        @SuppressWarnings("all")
        @android.support.annotation.IntegerRes
        public static final int np_config_longAnimTime = 2131623940;
    }

    public static final class id {
        /**
         * ALT is 2131558589 = 0x7f0d00bd. ALT, CTRL, FUNCTION, META, SHIFT and SYM take 0xbd to
         * 0xc2 in that order. Uppercase names sort before lowercase ones, which is why they open
         * the class.
         */
        public static final int ALT = 2131558589;
        public static final int CTRL = 2131558590;
        public static final int FUNCTION = 2131558591;
        public static final int META = 2131558592;
        /**
         * Normal and Number are 2131558563 and 2131558564 (0xa3 and 0xa4), lower than the ALT
         * group even though they are declared among it.
         */
        public static final int Normal = 2131558563;
        public static final int Number = 2131558564;
        public static final int SHIFT = 2131558593;
        public static final int SYM = 2131558594;
        /**
         * action is 2131559950 = 0x7f0d060e (1550). Sharing the action prefix with the action_bar
         * fields says nothing about closeness of ID.
         */
        public static final int action = 2131559950;
        /**
         * action_bar is 2131558644 = 0xf4. action_bar_container is 0xf3, action_bar_root 0xef,
         * action_bar_subtitle 0xd3 and action_bar_title 0xd2, so within this family the IDs fall
         * as the names rise.
         */
        public static final int action_bar = 2131558644;
        public static final int action_bar_container = 2131558643;
        public static final int action_bar_root = 2131558639;
        public static final int action_bar_subtitle = 2131558611;
        public static final int action_bar_title = 2131558610;
        /**
         * action_mode_bar_stub is 0xf0. The action_mode_bar it sits beside in name is 0xf1 and is
         * declared in the second run.
         */
        public static final int action_mode_bar_stub = 2131558640;
        /**
         * ad_bannerTitle is 2131558706 = 0x132. The ad_ IDs of both runs interleave between
         * 2131558701 (0x12d) and 2131558721 (0x141), so neighbours in ID may be declared far
         * apart.
         */
        public static final int ad_bannerTitle = 2131558706;
        public static final int ad_banner_cover = 2131558710;
        public static final int ad_banner_view = 2131558712;
        /**
         * ad_circleIndicator is 0x12f and ad_numIndicator is 0x130, next to
         * ad_banner_indicator_layout (0x12e) in the second run.
         */
        public static final int ad_circleIndicator = 2131558703;
        public static final int ad_indicatorInside = 2131558708;
        public static final int ad_insertViewPager = 2131558714;
        public static final int ad_insert_view = 2131558721;
        public static final int ad_numIndicator = 2131558704;
        public static final int ad_numIndicatorInside = 2131558707;
        public static final int ad_titleView = 2131558705;
        /**
         * add is 2131558555 = 0x9b. all (0xad), always (0xc3) and async (0xb3) are also short
         * names in this class and get unrelated entries.
         */
        public static final int add = 2131558555;
        public static final int addressinfo_name = 2131558740;
        public static final int adv = 2131559009;
        public static final int alertTitle = 2131558632;
        public static final int all = 2131558573;
        /**
         * allsize_textview is 2131559964 = 0x7f0d061c, the highest ID in this class.
         * appsize_textview is one less, at 0x61b, even though another field is declared between
         * them.
         */
        public static final int allsize_textview = 2131559964;
        public static final int always = 2131558595;
        public static final int app_start_photo_item = 2131558749;
        public static final int appsize_textview = 2131559963;
        /**
         * assistant_enter_btn is 2131559106 = 0x7f0d02c2 (706).
         */
        public static final int assistant_enter_btn = 2131559106;
        public static final int async = 2131558579;
        /**
         * awt_booking_pay is 2131559408 = 0x3f0. awt_booking_add_next in the second run is
         * 2131559395 = 0x3e3.
         */
        public static final int awt_booking_pay = 2131559408;
        /**
         * bank_card_code_sms_edt is 0x3ff, bank_card_no_edt 0x3f9 and bank_card_no_time_edt 0x3fc.
         * The three fields rise in name order but not in ID order.
         */
        public static final int bank_card_code_sms_edt = 2131559423;
        public static final int bank_card_no_edt = 2131559417;
        public static final int bank_card_no_time_edt = 2131559420;
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int FILL = 2131558600;
        /**
         * LL_tabhome_dialog_upgrade is 2131559913 = 0x7f0d05e9 (1513). The capitals are part of
         * the name.
         */
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int LL_tabhome_dialog_upgrade = 2131559913;
        /**
         * STROKE is 2131558601 = 0xc9, one past FILL.
         */
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int STROKE = 2131558601;
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int act_tab_home_framelayout = 2131558681;
        /**
         * action_bar_activity_content is 2131558400 = 0x7f0d0000, entry 0 of the id type and the
         * lowest value in this class. Like every ID here it is far from 0, which platform calls
         * treat as no resource.
         */
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_bar_activity_content = 2131558400;
        /**
         * action_bar_spinner is entry 1. action_menu_divider and action_menu_presenter are entries
         * 2 and 3.
         */
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_bar_spinner = 2131558401;
        /**
         * action_container is 2131559319 = 0x397. action_image (0x398) and action_text (0x399)
         * follow it by one each.
         */
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_container = 2131559319;
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int action_context_bar = 2131558645;
        /**
         * action_divider is 2131559355 = 0x3bb and actions is 0x3bc.
         */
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
        /**
         * action_mode_close_button is 2131558612 = 0xd4 and activity_chooser_view_content is 0xd5,
         * right after action_bar_subtitle (0xd3) from the first run.
         */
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
        /**
         * ad_bannerDefaultImage is 2131558709 = 0x135. It belongs to the same ad_ span as the
         * first-run fields, between ad_indicatorInside (0x134) and ad_banner_cover (0x136).
         */
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_bannerDefaultImage = 2131558709;
        /**
         * ad_bannerViewPager is 2131558701 = 0x12d, the lowest ad_ ID in either run.
         */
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
        /**
         * ad_left, ad_right_bottom and ad_right_top are 0x2ea, 0x2ec and 0x2eb. The last two are
         * declared in name order, which reverses their IDs.
         */
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_left = 2131558746;
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_right_bottom = 2131558748;
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int ad_right_top = 2131558747;
        /**
         * addressinfo_address is 0x156. With addressinfo_name (0x154) from the first run and
         * useloc (0x157) and postcode (0x158) here, the family spans two runs.
         */
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int addressinfo_address = 2131558742;
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int addressinfo_postcode = 2131558744;
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int addressinfo_useloc = 2131558743;
        /**
         * app_start_photo_text is 2131558750 = 0x15e. Its partner app_start_photo_item, 0x15d, is
         * in the first run.
         */
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int app_start_photo_text = 2131558750;
        /**
         * awt_booking_add_next is 2131559395 = 0x3e3, thirteen entries below awt_booking_pay
         * (0x3f0) from the first run.
         */
        @SuppressWarnings("all")
        @android.support.annotation.IdRes
        public static final int awt_booking_add_next = 2131559395;
    }

    /**
     * Drawable IDs run from 0x7f020147 (groupon_general_cityselector) to 0x7f02043b. They are hex
     * up to 0x379 and decimal from 2130838394 (0x37a) on. An ID is turned into an image with
     * ContextCompat.getDrawable or a call such as ImageView.setImageResource.
     */
    public static final class drawable {
        /**
         * 0x7f020147 is 2130837504 + 327 = 2130837831. No field in this class holds an entry below
         * 0x147.
         */
        @DrawableRes
        public static final int groupon_general_cityselector = 0x7f020147;
        @DrawableRes
        public static final int groupon_order_fillin_background = 0x7f020148;
        @DrawableRes
        public static final int highlight_icon = 0x7f020149;
        @DrawableRes
        public static final int home_ad_default = 0x7f02014a;
        @DrawableRes
        public static final int home_ads_buttom_def = 0x7f02014b;
        @DrawableRes
        public static final int home_bar_message_num_bg = 0x7f02014c;
        @DrawableRes
        public static final int home_bottom_bg = 0x7f02014d;
        /**
         * home_center_icon_bg_selecter uses the spelling selecter, which must be matched exactly.
         * Some other names here use selector, so the two spellings are not interchangeable.
         */
        @DrawableRes
        public static final int home_center_icon_bg_selecter = 0x7f02014e;
        @DrawableRes
        public static final int home_gift = 0x7f02014f;
        @DrawableRes
        public static final int home_hotelsearch_second_close = 0x7f020150;
        @DrawableRes
        public static final int home_icon_center_selecter = 0x7f020151;
        @DrawableRes
        public static final int home_icon_customer_service_def = 0x7f020152;
        @DrawableRes
        public static final int home_icon_customer_service_select = 0x7f020153;
        @DrawableRes
        public static final int home_icon_customer_service_selecter = 0x7f020154;
        /**
         * Each state image has its own ID: home_icon_home_def is 0x155, home_icon_home_select
         * 0x156 and home_icon_home_selecter 0x157. Picking the wrong suffix shows a different
         * image.
         */
        @DrawableRes
        public static final int home_icon_home_def = 0x7f020155;
        @DrawableRes
        public static final int home_icon_home_select = 0x7f020156;
        @DrawableRes
        public static final int home_icon_home_selecter = 0x7f020157;
        @DrawableRes
        public static final int home_icon_message_selecter = 0x7f020158;
        @DrawableRes
        public static final int home_icon_personal_center_def = 0x7f020159;
        @DrawableRes
        public static final int home_icon_personal_center_select = 0x7f02015a;
        @DrawableRes
        public static final int home_icon_personal_center_selecter = 0x7f02015b;
        @DrawableRes
        public static final int home_order_bg_selecter = 0x7f02015c;
        @DrawableRes
        public static final int home_tab_select = 0x7f02015d;
        @DrawableRes
        public static final int hongbao = 0x7f02015e;
        @DrawableRes
        public static final int hotel_comment_publish_pop_btn_selector = 0x7f02015f;
        @DrawableRes
        public static final int hotel_description_bg = 0x7f020160;
        @DrawableRes
        public static final int hotel_detail_loading_bg = 0x7f020161;
        @DrawableRes
        public static final int hotel_detail_map = 0x7f020162;
        @DrawableRes
        public static final int hotel_fucous_button_disabled = 0x7f020163;
        @DrawableRes
        public static final int hotel_list_bottom_bar = 0x7f020164;
        @DrawableRes
        public static final int hotel_list_hearbar_clear_icon = 0x7f020165;
        @DrawableRes
        public static final int hotel_listeitem_bargain_bg = 0x7f020166;
        /**
         * The eleven hotel_loading frames are named by number, but the names sort as text.
         * hotel_loading1 is 0x167, hotel_loading10 0x168, hotel_loading11 0x169 and hotel_loading2
         * 0x16a, so adding one to an ID does not move to the next numbered frame.
         */
        @DrawableRes
        public static final int hotel_loading1 = 0x7f020167;
        /**
         * hotel_loading10 is 0x7f020168, immediately after hotel_loading1, not after
         * hotel_loading9 (0x171).
         */
        @DrawableRes
        public static final int hotel_loading10 = 0x7f020168;
        @DrawableRes
        public static final int hotel_loading11 = 0x7f020169;
        /**
         * hotel_loading2 is 0x16a, three entries past hotel_loading1 because frames 10 and 11 sit
         * in between.
         */
        @DrawableRes
        public static final int hotel_loading2 = 0x7f02016a;
        @DrawableRes
        public static final int hotel_loading3 = 0x7f02016b;
        @DrawableRes
        public static final int hotel_loading4 = 0x7f02016c;
        @DrawableRes
        public static final int hotel_loading5 = 0x7f02016d;
        @DrawableRes
        public static final int hotel_loading6 = 0x7f02016e;
        @DrawableRes
        public static final int hotel_loading7 = 0x7f02016f;
        @DrawableRes
        public static final int hotel_loading8 = 0x7f020170;
        /**
         * hotel_loading9 is 0x171 = 2130837873, the highest of the hotel frames.
         */
        @DrawableRes
        public static final int hotel_loading9 = 0x7f020171;
        @DrawableRes
        public static final int hotel_order_icon = 0x7f020172;
        @DrawableRes
        public static final int hotel_photo_camera = 0x7f020173;
        @DrawableRes
        public static final int hotel_photo_selsected_big = 0x7f020174;
        @DrawableRes
        public static final int hotel_photo_unselsected_big = 0x7f020175;
        @DrawableRes
        public static final int hotel_search_item_normal = 0x7f020176;
        @DrawableRes
        public static final int hotel_search_item_pressed = 0x7f020177;
        @DrawableRes
        public static final int hotel_search_tab_bg = 0x7f020178;
        @DrawableRes
        public static final int hotel_starsel_bg_normal = 0x7f020179;
        @DrawableRes
        public static final int hotel_starsel_bg_pressed = 0x7f02017a;
        @DrawableRes
        public static final int hotel_starsel_leftbg_normal = 0x7f02017b;
        @DrawableRes
        public static final int hotel_starsel_leftbg_pressed = 0x7f02017c;
        @DrawableRes
        public static final int hotel_starsel_rightbg_normal = 0x7f02017d;
        @DrawableRes
        public static final int hotel_starsel_rightbg_pressed = 0x7f02017e;
        @DrawableRes
        public static final int hotel_starselector = 0x7f02017f;
        @DrawableRes
        public static final int hotel_starselector_left = 0x7f020180;
        @DrawableRes
        public static final int hotel_starselector_right = 0x7f020181;
        @DrawableRes
        public static final int hotel_ticket_icon = 0x7f020182;
        @DrawableRes
        public static final int hotelorder_share_icon = 0x7f020183;
        @DrawableRes
        public static final int ic_action_favlist = 0x7f020184;
        @DrawableRes
        public static final int ic_action_map = 0x7f020185;
        @DrawableRes
        public static final int ic_action_share = 0x7f020186;
        @DrawableRes
        public static final int ic_action_star = 0x7f020187;
        @DrawableRes
        public static final int ic_action_tongzhi = 0x7f020188;
        @DrawableRes
        public static final int ic_home_oder = 0x7f020189;
        @DrawableRes
        public static final int ic_home_oder_pressed = 0x7f02018a;
        @DrawableRes
        public static final int ic_payment_alipay = 0x7f02018b;
        @DrawableRes
        public static final int ic_payment_creditcard = 0x7f02018c;
        @DrawableRes
        public static final int ic_payment_weixin = 0x7f02018d;
        /**
         * drawable icon is 0x7f02018e = 2130837902. R2.attr.icon is 0x7f01004d, a separate
         * attribute ID with the same name.
         */
        @DrawableRes
        public static final int icon = 0x7f02018e;
        @DrawableRes
        public static final int icon_add_exchange_rate = 0x7f02018f;
        @DrawableRes
        public static final int icon_addpic_unfocused = 0x7f020190;
        @DrawableRes
        public static final int icon_advertise_logo = 0x7f020191;
        @DrawableRes
        public static final int icon_aed = 0x7f020192;
        @DrawableRes
        public static final int icon_arrow_down = 0x7f020193;
        @DrawableRes
        public static final int icon_arrow_right = 0x7f020194;
        @DrawableRes
        public static final int icon_ars = 0x7f020195;
        @DrawableRes
        public static final int icon_aud = 0x7f020196;
        @DrawableRes
        public static final int icon_banner_default_bg = 0x7f020197;
        @DrawableRes
        public static final int icon_brl = 0x7f020198;
        @DrawableRes
        public static final int icon_btn = 0x7f020199;
        @DrawableRes
        public static final int icon_cad = 0x7f02019a;
        @DrawableRes
        public static final int icon_checked = 0x7f02019b;
        @DrawableRes
        public static final int icon_chf = 0x7f02019c;
        @DrawableRes
        public static final int icon_close_gray = 0x7f02019d;
        @DrawableRes
        public static final int icon_cny = 0x7f02019e;
        @DrawableRes
        public static final int icon_create_bug = 0x7f02019f;
        @DrawableRes
        public static final int icon_data_select = 0x7f0201a0;
        @DrawableRes
        public static final int icon_default = 0x7f0201a1;
        @DrawableRes
        public static final int icon_delete = 0x7f0201a2;
        @DrawableRes
        public static final int icon_dkk = 0x7f0201a3;
        @DrawableRes
        public static final int icon_egp = 0x7f0201a4;
        @DrawableRes
        public static final int icon_email = 0x7f0201a5;
        @DrawableRes
        public static final int icon_eur = 0x7f0201a6;
        @DrawableRes
        public static final int icon_fjd = 0x7f0201a7;
        @DrawableRes
        public static final int icon_foreign_login = 0x7f0201a8;
        @DrawableRes
        public static final int icon_foreign_login_default = 0x7f0201a9;
        @DrawableRes
        public static final int icon_foreign_login_press = 0x7f0201aa;
        @DrawableRes
        public static final int icon_gbp = 0x7f0201ab;
        @DrawableRes
        public static final int icon_hide_pwd = 0x7f0201ac;
        @DrawableRes
        public static final int icon_hkd = 0x7f0201ad;
        @DrawableRes
        public static final int icon_hotel = 0x7f0201ae;
        @DrawableRes
        public static final int icon_huf = 0x7f0201af;
        @DrawableRes
        public static final int icon_idr = 0x7f0201b0;
        @DrawableRes
        public static final int icon_inr = 0x7f0201b1;
        @DrawableRes
        public static final int icon_jpy = 0x7f0201b2;
        @DrawableRes
        public static final int icon_krw = 0x7f0201b3;
        @DrawableRes
        public static final int icon_lak = 0x7f0201b4;
        @DrawableRes
        public static final int icon_lkr = 0x7f0201b5;
        /**
         * icon_login (0x1b6) is separate from the icon_login_ default/pressed pairs that follow it
         * (0x1b7 to 0x1bc).
         */
        @DrawableRes
        public static final int icon_login = 0x7f0201b6;
        @DrawableRes
        public static final int icon_login_mi_default = 0x7f0201b7;
        @DrawableRes
        public static final int icon_login_mi_pressed = 0x7f0201b8;
        @DrawableRes
        public static final int icon_login_outland_default = 0x7f0201b9;
        @DrawableRes
        public static final int icon_login_outland_pressed = 0x7f0201ba;
        @DrawableRes
        public static final int icon_login_wchat_default = 0x7f0201bb;
        @DrawableRes
        public static final int icon_login_wchat_pressed = 0x7f0201bc;
        @DrawableRes
        public static final int icon_ltl = 0x7f0201bd;
        @DrawableRes
        public static final int icon_mad = 0x7f0201be;
        @DrawableRes
        public static final int icon_mi_login = 0x7f0201bf;
        @DrawableRes
        public static final int icon_mi_login_default = 0x7f0201c0;
        @DrawableRes
        public static final int icon_mi_login_press = 0x7f0201c1;
        @DrawableRes
        public static final int icon_mop = 0x7f0201c2;
        @DrawableRes
        public static final int icon_mvr = 0x7f0201c3;
        @DrawableRes
        public static final int icon_mxn = 0x7f0201c4;
        @DrawableRes
        public static final int icon_myr = 0x7f0201c5;
        @DrawableRes
        public static final int icon_navi_message = 0x7f0201c6;
        @DrawableRes
        public static final int icon_navi_message_pressed = 0x7f0201c7;
        @DrawableRes
        public static final int icon_navi_message_rest = 0x7f0201c8;
        @DrawableRes
        public static final int icon_nok = 0x7f0201c9;
        @DrawableRes
        public static final int icon_npr = 0x7f0201ca;
        @DrawableRes
        public static final int icon_nzd = 0x7f0201cb;
        @DrawableRes
        public static final int icon_php = 0x7f0201cc;
        @DrawableRes
        public static final int icon_pop_close = 0x7f0201cd;
        @DrawableRes
        public static final int icon_qar = 0x7f0201ce;
        @DrawableRes
        public static final int icon_red_dot = 0x7f0201cf;
        @DrawableRes
        public static final int icon_rub = 0x7f0201d0;
        @DrawableRes
        public static final int icon_screenshot = 0x7f0201d1;
        @DrawableRes
        public static final int icon_sek = 0x7f0201d2;
        @DrawableRes
        public static final int icon_sgd = 0x7f0201d3;
        @DrawableRes
        public static final int icon_show_pwd = 0x7f0201d4;
        @DrawableRes
        public static final int icon_sms = 0x7f0201d5;
        @DrawableRes
        public static final int icon_sms_login = 0x7f0201d6;
        @DrawableRes
        public static final int icon_sms_login_default = 0x7f0201d7;
        @DrawableRes
        public static final int icon_sms_login_press = 0x7f0201d8;
        @DrawableRes
        public static final int icon_start_bg = 0x7f0201d9;
        @DrawableRes
        public static final int icon_start_bottom = 0x7f0201da;
        @DrawableRes
        public static final int icon_stroke = 0x7f0201db;
        @DrawableRes
        public static final int icon_thb = 0x7f0201dc;
        @DrawableRes
        public static final int icon_toast_guesslike = 0x7f0201dd;
        @DrawableRes
        public static final int icon_trans = 0x7f0201de;
        @DrawableRes
        public static final int icon_travel = 0x7f0201df;
        @DrawableRes
        public static final int icon_try = 0x7f0201e0;
        @DrawableRes
        public static final int icon_twd = 0x7f0201e1;
        @DrawableRes
        public static final int icon_un_checked = 0x7f0201e2;
        @DrawableRes
        public static final int icon_usd = 0x7f0201e3;
        @DrawableRes
        public static final int icon_vnd = 0x7f0201e4;
        @DrawableRes
        public static final int icon_weibo = 0x7f0201e5;
        @DrawableRes
        public static final int icon_weixin = 0x7f0201e6;
        @DrawableRes
        public static final int icon_weixin_login = 0x7f0201e7;
        @DrawableRes
        public static final int icon_weixin_login_default = 0x7f0201e8;
        @DrawableRes
        public static final int icon_weixin_login_press = 0x7f0201e9;
        @DrawableRes
        public static final int icon_weixinfriendzone = 0x7f0201ea;
        @DrawableRes
        public static final int icon_withdraw_seleced = 0x7f0201eb;
        @DrawableRes
        public static final int icon_wx_clicked = 0x7f0201ec;
        @DrawableRes
        public static final int icon_wx_normal = 0x7f0201ed;
        @DrawableRes
        public static final int icon_xiaomi_clicked = 0x7f0201ee;
        @DrawableRes
        public static final int icon_xiaomi_normal = 0x7f0201ef;
        @DrawableRes
        public static final int icon_zar = 0x7f0201f0;
        @DrawableRes
        public static final int item_hotel_search_bg = 0x7f0201f1;
        @DrawableRes
        public static final int layout_bottom_rounded_background = 0x7f0201f2;
        @DrawableRes
        public static final int layout_top_rounded_background = 0x7f0201f3;
        @DrawableRes
        public static final int line_progress_bg = 0x7f0201f4;
        @DrawableRes
        public static final int littletree = 0x7f0201f5;
        /**
         * drawable loading is 0x7f0201f6. R2.string.loading is 0x7f0700d9 = 2131165401, so passing
         * the wrong class's field hands Resources an ID of the wrong type.
         */
        @DrawableRes
        public static final int loading = 0x7f0201f6;
        @DrawableRes
        public static final int loading_elongbaby = 0x7f0201f7;
        @DrawableRes
        public static final int loading_logo_rectangle = 0x7f0201f8;
        @DrawableRes
        public static final int loading_logo_square = 0x7f0201f9;
        @DrawableRes
        public static final int location_icon = 0x7f0201fa;
        @DrawableRes
        public static final int login_elong_icon = 0x7f0201fb;
        @DrawableRes
        public static final int login_wx_white_icon = 0x7f0201fc;
        /**
         * The 24 logo_loading frames take 0x1fd to 0x214 in text order: 1, 10 to 19, 2, 20 to 24,
         * 3 to 9. Frame order cannot be obtained by adding to logo_loading1.
         */
        @DrawableRes
        public static final int logo_loading1 = 0x7f0201fd;
        /**
         * logo_loading10 is 0x1fe, one past logo_loading1 at 0x1fd.
         */
        @DrawableRes
        public static final int logo_loading10 = 0x7f0201fe;
        @DrawableRes
        public static final int logo_loading11 = 0x7f0201ff;
        @DrawableRes
        public static final int logo_loading12 = 0x7f020200;
        @DrawableRes
        public static final int logo_loading13 = 0x7f020201;
        @DrawableRes
        public static final int logo_loading14 = 0x7f020202;
        @DrawableRes
        public static final int logo_loading15 = 0x7f020203;
        @DrawableRes
        public static final int logo_loading16 = 0x7f020204;
        @DrawableRes
        public static final int logo_loading17 = 0x7f020205;
        @DrawableRes
        public static final int logo_loading18 = 0x7f020206;
        @DrawableRes
        public static final int logo_loading19 = 0x7f020207;
        /**
         * logo_loading2 is 0x208 = 2130838024, twelve entries past logo_loading1 because frames 10
         * to 19 sit between them.
         */
        @DrawableRes
        public static final int logo_loading2 = 0x7f020208;
        @DrawableRes
        public static final int logo_loading20 = 0x7f020209;
        @DrawableRes
        public static final int logo_loading21 = 0x7f02020a;
        @DrawableRes
        public static final int logo_loading22 = 0x7f02020b;
        @DrawableRes
        public static final int logo_loading23 = 0x7f02020c;
        @DrawableRes
        public static final int logo_loading24 = 0x7f02020d;
        @DrawableRes
        public static final int logo_loading3 = 0x7f02020e;
        @DrawableRes
        public static final int logo_loading4 = 0x7f02020f;
        @DrawableRes
        public static final int logo_loading5 = 0x7f020210;
        @DrawableRes
        public static final int logo_loading6 = 0x7f020211;
        @DrawableRes
        public static final int logo_loading7 = 0x7f020212;
        @DrawableRes
        public static final int logo_loading8 = 0x7f020213;
        /**
         * logo_loading9 is 0x214, the last frame in ID order.
         */
        @DrawableRes
        public static final int logo_loading9 = 0x7f020214;
        @DrawableRes
        public static final int menuitem_bg = 0x7f020215;
        @DrawableRes
        public static final int menuitem_pressed = 0x7f020216;
        @DrawableRes
        public static final int message_box_no_result_icon = 0x7f020217;
        @DrawableRes
        public static final int message_num_bg = 0x7f020218;
        /**
         * mi1 and mi2 are 0x219 and 0x21a. The names are used as they stand.
         */
        @DrawableRes
        public static final int mi1 = 0x7f020219;
        @DrawableRes
        public static final int mi2 = 0x7f02021a;
        @DrawableRes
        public static final int move_button = 0x7f02021b;
        @DrawableRes
        public static final int myelong_assistant_close = 0x7f02021c;
        @DrawableRes
        public static final int myelong_assistant_share = 0x7f02021d;
        @DrawableRes
        public static final int myelong_checked_blue = 0x7f02021e;
        @DrawableRes
        public static final int myelong_common_refund_normal = 0x7f02021f;
        @DrawableRes
        public static final int myelong_common_refund_pressed_bg = 0x7f020220;
        @DrawableRes
        public static final int myelong_common_refund_selector = 0x7f020221;
        @DrawableRes
        public static final int myelong_indicator_normal = 0x7f020222;
        @DrawableRes
        public static final int myelong_indicator_selected = 0x7f020223;
        @DrawableRes
        public static final int myelong_not_checked_blue = 0x7f020224;
        @DrawableRes
        public static final int myelong_order_assistant_indicator_selector = 0x7f020225;
        @DrawableRes
        public static final int myelong_order_no_result_icon = 0x7f020226;
        @DrawableRes
        public static final int myelong_rounded_rectangle = 0x7f020227;
        @DrawableRes
        public static final int navhome_normal = 0x7f020228;
        @DrawableRes
        public static final int navtel_normal = 0x7f020229;
        /**
         * The 43 need_ drawables take the consecutive entries 0x22a to 0x254. Several share
         * suffixes with payment_ drawables, for example need_dialog_cancel 0x234 against
         * payment_dialog_cancel 0x2fa, and they are separate images.
         */
        @DrawableRes
        public static final int need_arrow_button_right_light = 0x7f02022a;
        @DrawableRes
        public static final int need_bg = 0x7f02022b;
        @DrawableRes
        public static final int need_blockbg_hotel_detail_pressed = 0x7f02022c;
        @DrawableRes
        public static final int need_blockbtm = 0x7f02022d;
        @DrawableRes
        public static final int need_blockbtm_bottom = 0x7f02022e;
        @DrawableRes
        public static final int need_button_bg_def = 0x7f02022f;
        @DrawableRes
        public static final int need_button_bg_selecter = 0x7f020230;
        @DrawableRes
        public static final int need_checkbox_checked = 0x7f020231;
        @DrawableRes
        public static final int need_checkbox_circle_red_bg = 0x7f020232;
        @DrawableRes
        public static final int need_common_header_bg_sel = 0x7f020233;
        @DrawableRes
        public static final int need_dialog_cancel = 0x7f020234;
        @DrawableRes
        public static final int need_dialog_cancel_bt = 0x7f020235;
        @DrawableRes
        public static final int need_dialog_cancel_press = 0x7f020236;
        @DrawableRes
        public static final int need_dialog_normal_bg = 0x7f020237;
        @DrawableRes
        public static final int need_elongshare_blockbtm_bottom = 0x7f020238;
        @DrawableRes
        public static final int need_elongshare_blockbtm_bottom_bg = 0x7f020239;
        @DrawableRes
        public static final int need_elongshare_blockbtm_bottom_pressed = 0x7f02023a;
        @DrawableRes
        public static final int need_elongshare_icon_copy = 0x7f02023b;
        @DrawableRes
        public static final int need_elongshare_icon_qq = 0x7f02023c;
        @DrawableRes
        public static final int need_elongshare_icon_sms = 0x7f02023d;
        @DrawableRes
        public static final int need_elongshare_icon_weixin = 0x7f02023e;
        @DrawableRes
        public static final int need_elongshare_icon_weixinfriendzone = 0x7f02023f;
        @DrawableRes
        public static final int need_elongshare_split_line = 0x7f020240;
        @DrawableRes
        public static final int need_g_hotel_detail_pop_cancel = 0x7f020241;
        @DrawableRes
        public static final int need_groupon_order_fillin_confirm = 0x7f020242;
        @DrawableRes
        public static final int need_groupon_order_fillin_confirm_normal = 0x7f020243;
        @DrawableRes
        public static final int need_groupon_order_fillin_confirm_pressed = 0x7f020244;
        @DrawableRes
        public static final int need_home_order_tab_bg = 0x7f020245;
        @DrawableRes
        public static final int need_hotel_fucous_button_disabled = 0x7f020246;
        @DrawableRes
        public static final int need_loading_style_pb_small = 0x7f020247;
        @DrawableRes
        public static final int need_navbg = 0x7f020248;
        @DrawableRes
        public static final int need_no_hotelpic = 0x7f020249;
        @DrawableRes
        public static final int need_pricefilter_flip = 0x7f02024a;
        @DrawableRes
        public static final int need_pull_arrow_down = 0x7f02024b;
        @DrawableRes
        public static final int need_radio_bg = 0x7f02024c;
        @DrawableRes
        public static final int need_radio_normal = 0x7f02024d;
        @DrawableRes
        public static final int need_radio_selected = 0x7f02024e;
        @DrawableRes
        public static final int need_refresh_button_normal = 0x7f02024f;
        @DrawableRes
        public static final int need_scrollbar_bg = 0x7f020250;
        @DrawableRes
        public static final int need_shared_icon = 0x7f020251;
        @DrawableRes
        public static final int need_split_line = 0x7f020252;
        @DrawableRes
        public static final int need_switch_inner = 0x7f020253;
        @DrawableRes
        public static final int need_switch_track_off = 0x7f020254;
        @DrawableRes
        public static final int new_channel = 0x7f020255;
        @DrawableRes
        public static final int no_verify_code = 0x7f020256;
        @DrawableRes
        public static final int normal_bg = 0x7f020257;
        @DrawableRes
        public static final int normal_icon = 0x7f020258;
        @DrawableRes
        public static final int not_travel_map_def_bg = 0x7f020259;
        /**
         * The notification_ drawables here run 0x25a to 0x263, except the two template
         * backgrounds, which sit far away at 0x43a and 0x43b.
         */
        @DrawableRes
        public static final int notification_action_background = 0x7f02025a;
        @DrawableRes
        public static final int notification_bg = 0x7f02025b;
        @DrawableRes
        public static final int notification_bg_low = 0x7f02025c;
        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f02025d;
        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f02025e;
        @DrawableRes
        public static final int notification_bg_normal = 0x7f02025f;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f020260;
        @DrawableRes
        public static final int notification_icon_background = 0x7f020261;
        /**
         * notification_template_icon_bg is 0x7f02043a = 2130838586, three entries past
         * xialakuang_bg (0x437). It is the highest drawable value but one, although it is declared
         * in the middle of the class.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f02043a;
        /**
         * notification_template_icon_low_bg is 0x43b = 2130838587, the highest drawable ID here.
         */
        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f02043b;
        /**
         * notification_tile_bg is 0x262, continuing straight from notification_icon_background at
         * 0x261.
         */
        @DrawableRes
        public static final int notification_tile_bg = 0x7f020262;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f020263;
        /**
         * The np_numberpicker_down_ images take 0x264 to 0x26f, twelve entries in dark/light
         * pairs. The selection divider is 0x270 and the up_ images follow from 0x271.
         */
        @DrawableRes
        public static final int np_numberpicker_down_btn_holo_dark = 0x7f020264;
        @DrawableRes
        public static final int np_numberpicker_down_btn_holo_light = 0x7f020265;
        @DrawableRes
        public static final int np_numberpicker_down_disabled_focused_holo_dark = 0x7f020266;
        @DrawableRes
        public static final int np_numberpicker_down_disabled_focused_holo_light = 0x7f020267;
        @DrawableRes
        public static final int np_numberpicker_down_disabled_holo_dark = 0x7f020268;
        @DrawableRes
        public static final int np_numberpicker_down_disabled_holo_light = 0x7f020269;
        @DrawableRes
        public static final int np_numberpicker_down_focused_holo_dark = 0x7f02026a;
        @DrawableRes
        public static final int np_numberpicker_down_focused_holo_light = 0x7f02026b;
        @DrawableRes
        public static final int np_numberpicker_down_normal_holo_dark = 0x7f02026c;
        @DrawableRes
        public static final int np_numberpicker_down_normal_holo_light = 0x7f02026d;
        @DrawableRes
        public static final int np_numberpicker_down_pressed_holo_dark = 0x7f02026e;
        @DrawableRes
        public static final int np_numberpicker_down_pressed_holo_light = 0x7f02026f;
        /**
         * np_numberpicker_selection_divider is 0x270 = 2130838128, between the down and up sets.
         */
        @DrawableRes
        public static final int np_numberpicker_selection_divider = 0x7f020270;
        @DrawableRes
        public static final int np_numberpicker_up_btn_holo_dark = 0x7f020271;
        @DrawableRes
        public static final int np_numberpicker_up_btn_holo_light = 0x7f020272;
        @DrawableRes
        public static final int np_numberpicker_up_disabled_focused_holo_dark = 0x7f020273;
        @DrawableRes
        public static final int np_numberpicker_up_disabled_focused_holo_light = 0x7f020274;
        @DrawableRes
        public static final int np_numberpicker_up_disabled_holo_dark = 0x7f020275;
        @DrawableRes
        public static final int np_numberpicker_up_focused_holo_dark = 0x7f020276;
        @DrawableRes
        public static final int np_numberpicker_up_focused_holo_light = 0x7f020277;
        @DrawableRes
        public static final int np_numberpicker_up_normal_holo_dark = 0x7f020278;
        @DrawableRes
        public static final int np_numberpicker_up_normal_holo_light = 0x7f020279;
        @DrawableRes
        public static final int np_numberpicker_up_pressed_holo_dark = 0x7f02027a;
        @DrawableRes
        public static final int np_numberpicker_up_pressed_holo_light = 0x7f02027b;
        /**
         * The order_assistant_ drawables take 0x27c to 0x28e, nineteen consecutive entries.
         */
        @DrawableRes
        public static final int order_assistant_address_bg = 0x7f02027c;
        @DrawableRes
        public static final int order_assistant_address_btn_shape = 0x7f02027d;
        @DrawableRes
        public static final int order_assistant_address_icon = 0x7f02027e;
        @DrawableRes
        public static final int order_assistant_cash_back_bg = 0x7f02027f;
        @DrawableRes
        public static final int order_assistant_cash_back_icon = 0x7f020280;
        @DrawableRes
        public static final int order_assistant_cash_icon = 0x7f020281;
        @DrawableRes
        public static final int order_assistant_comment_bg = 0x7f020282;
        @DrawableRes
        public static final int order_assistant_comment_btn_shape = 0x7f020283;
        @DrawableRes
        public static final int order_assistant_comment_icon = 0x7f020284;
        @DrawableRes
        public static final int order_assistant_contact_bg = 0x7f020285;
        @DrawableRes
        public static final int order_assistant_contact_btn_shape = 0x7f020286;
        @DrawableRes
        public static final int order_assistant_contact_icon = 0x7f020287;
        @DrawableRes
        public static final int order_assistant_exp_icon = 0x7f020288;
        @DrawableRes
        public static final int order_assistant_fill_comment_icon = 0x7f020289;
        @DrawableRes
        public static final int order_assistant_in_out_bg = 0x7f02028a;
        @DrawableRes
        public static final int order_assistant_in_out_icon = 0x7f02028b;
        @DrawableRes
        public static final int order_assistant_phone_icon = 0x7f02028c;
        @DrawableRes
        public static final int order_assistant_point_icon = 0x7f02028d;
        @DrawableRes
        public static final int order_assistant_set_off_icon = 0x7f02028e;
        @DrawableRes
        public static final int order_by_type_product_source_bg = 0x7f02028f;
        @DrawableRes
        public static final int order_no_result_book_hotel_btn = 0x7f020290;
        @DrawableRes
        public static final int order_share_normal = 0x7f020291;
        @DrawableRes
        public static final int order_share_pressed = 0x7f020292;
        /**
         * order_state_ (0x293 to 0x298) and order_status_ (0x299 to 0x29c) are two separate
         * families with similar names and different entries.
         */
        @DrawableRes
        public static final int order_state_gray_bg = 0x7f020293;
        @DrawableRes
        public static final int order_state_green_bg = 0x7f020294;
        @DrawableRes
        public static final int order_state_red_bg = 0x7f020295;
        @DrawableRes
        public static final int order_state_resell_blue_bg = 0x7f020296;
        @DrawableRes
        public static final int order_state_resell_green_bg = 0x7f020297;
        @DrawableRes
        public static final int order_state_yellow_bg = 0x7f020298;
        @DrawableRes
        public static final int order_status_blue_bg = 0x7f020299;
        @DrawableRes
        public static final int order_status_gray_bg = 0x7f02029a;
        @DrawableRes
        public static final int order_status_green_bg = 0x7f02029b;
        @DrawableRes
        public static final int order_status_orange_red_bg = 0x7f02029c;
        @DrawableRes
        public static final int orderflowgray_ico = 0x7f02029d;
        @DrawableRes
        public static final int orderflowgray_ico_nopath = 0x7f02029e;
        /**
         * paymeng_ sorts before payment_ because g precedes n, so paymeng_card_bg_bottom and
         * paymeng_card_bg_top get 0x29f and 0x2a0, just before payment_aexp (0x2a1).
         */
        @DrawableRes
        public static final int paymeng_card_bg_bottom = 0x7f02029f;
        @DrawableRes
        public static final int paymeng_card_bg_top = 0x7f0202a0;
        @DrawableRes
        public static final int payment_aexp = 0x7f0202a1;
        @DrawableRes
        public static final int payment_alert_dialog_bg = 0x7f0202a2;
        @DrawableRes
        public static final int payment_arrow_button_normal = 0x7f0202a3;
        @DrawableRes
        public static final int payment_arrow_button_right_light = 0x7f0202a4;
        @DrawableRes
        public static final int payment_arrow_down = 0x7f0202a5;
        @DrawableRes
        public static final int payment_arrow_down_blue_pic = 0x7f0202a6;
        @DrawableRes
        public static final int payment_arrow_down_gray_pic = 0x7f0202a7;
        @DrawableRes
        public static final int payment_arrow_down_red_pic = 0x7f0202a8;
        /**
         * The 21 payment_bank_ images take 0x2a9 to 0x2bd. payment_bank_default is 0x2aa. Nothing
         * here picks one by name at run time.
         */
        @DrawableRes
        public static final int payment_bank_beijing = 0x7f0202a9;
        @DrawableRes
        public static final int payment_bank_default = 0x7f0202aa;
        @DrawableRes
        public static final int payment_bank_gongshang = 0x7f0202ab;
        @DrawableRes
        public static final int payment_bank_guangda = 0x7f0202ac;
        @DrawableRes
        public static final int payment_bank_guangfa = 0x7f0202ad;
        @DrawableRes
        public static final int payment_bank_huaqi = 0x7f0202ae;
        @DrawableRes
        public static final int payment_bank_huaxia = 0x7f0202af;
        @DrawableRes
        public static final int payment_bank_jianshe = 0x7f0202b0;
        @DrawableRes
        public static final int payment_bank_jiaotong = 0x7f0202b1;
        @DrawableRes
        public static final int payment_bank_minsheng = 0x7f0202b2;
        @DrawableRes
        public static final int payment_bank_ningbo = 0x7f0202b3;
        @DrawableRes
        public static final int payment_bank_nongye = 0x7f0202b4;
        @DrawableRes
        public static final int payment_bank_pingan = 0x7f0202b5;
        @DrawableRes
        public static final int payment_bank_shanghai = 0x7f0202b6;
        @DrawableRes
        public static final int payment_bank_shanghaipudong = 0x7f0202b7;
        @DrawableRes
        public static final int payment_bank_shenfazhan = 0x7f0202b8;
        @DrawableRes
        public static final int payment_bank_xingye = 0x7f0202b9;
        @DrawableRes
        public static final int payment_bank_youzheng = 0x7f0202ba;
        @DrawableRes
        public static final int payment_bank_zhaoshang = 0x7f0202bb;
        @DrawableRes
        public static final int payment_bank_zhongguo = 0x7f0202bc;
        @DrawableRes
        public static final int payment_bank_zhongxin = 0x7f0202bd;
        @DrawableRes
        public static final int payment_bg = 0x7f0202be;
        @DrawableRes
        public static final int payment_bg_confirm_button = 0x7f0202bf;
        @DrawableRes
        public static final int payment_bg_dialog_white_2_radius = 0x7f0202c0;
        @DrawableRes
        public static final int payment_bg_keyboard_del_key = 0x7f0202c1;
        @DrawableRes
        public static final int payment_bg_keyboard_key = 0x7f0202c2;
        @DrawableRes
        public static final int payment_bg_shadow = 0x7f0202c3;
        @DrawableRes
        public static final int payment_blance_say = 0x7f0202c4;
        @DrawableRes
        public static final int payment_blockbg = 0x7f0202c5;
        @DrawableRes
        public static final int payment_blockbg_hotel_detail = 0x7f0202c6;
        @DrawableRes
        public static final int payment_blockbtm_bottom = 0x7f0202c7;
        @DrawableRes
        public static final int payment_blockbtm_bottom_bg = 0x7f0202c8;
        @DrawableRes
        public static final int payment_blockbtm_bottom_pressed = 0x7f0202c9;
        @DrawableRes
        public static final int payment_brokenline = 0x7f0202ca;
        @DrawableRes
        public static final int payment_btn_common_red_bg = 0x7f0202cb;
        @DrawableRes
        public static final int payment_button_bg_blue_new = 0x7f0202cc;
        @DrawableRes
        public static final int payment_button_bg_blue_new_def = 0x7f0202cd;
        @DrawableRes
        public static final int payment_button_bg_def = 0x7f0202ce;
        @DrawableRes
        public static final int payment_button_bg_new_blue_selecter = 0x7f0202cf;
        @DrawableRes
        public static final int payment_button_bg_new_red_selecter = 0x7f0202d0;
        @DrawableRes
        public static final int payment_button_bg_red = 0x7f0202d1;
        @DrawableRes
        public static final int payment_button_bg_red_new = 0x7f0202d2;
        @DrawableRes
        public static final int payment_button_bg_red_new_def = 0x7f0202d3;
        @DrawableRes
        public static final int payment_button_bg_selecter = 0x7f0202d4;
        @DrawableRes
        public static final int payment_ca_pwd_input_blockbg = 0x7f0202d5;
        @DrawableRes
        public static final int payment_calendar_arrowleft = 0x7f0202d6;
        @DrawableRes
        public static final int payment_calendar_arrowleft_disabled = 0x7f0202d7;
        @DrawableRes
        public static final int payment_calendar_arrowleft_normal = 0x7f0202d8;
        @DrawableRes
        public static final int payment_calendar_arrowleft_pressed = 0x7f0202d9;
        @DrawableRes
        public static final int payment_calendar_arrowright = 0x7f0202da;
        @DrawableRes
        public static final int payment_calendar_arrowright_disabled = 0x7f0202db;
        @DrawableRes
        public static final int payment_calendar_arrowright_normal = 0x7f0202dc;
        @DrawableRes
        public static final int payment_calendar_arrowright_pressed = 0x7f0202dd;
        @DrawableRes
        public static final int payment_calendar_datecell_bg = 0x7f0202de;
        @DrawableRes
        public static final int payment_calendar_datecell_normal = 0x7f0202df;
        @DrawableRes
        public static final int payment_calendar_datecell_selected = 0x7f0202e0;
        @DrawableRes
        public static final int payment_card_bg = 0x7f0202e1;
        @DrawableRes
        public static final int payment_cash_bg = 0x7f0202e2;
        @DrawableRes
        public static final int payment_cash_bg_change = 0x7f0202e3;
        @DrawableRes
        public static final int payment_check_box_single_selected = 0x7f0202e4;
        @DrawableRes
        public static final int payment_check_retangle_default = 0x7f0202e5;
        @DrawableRes
        public static final int payment_check_retangle_selected = 0x7f0202e6;
        @DrawableRes
        public static final int payment_checkbox = 0x7f0202e7;
        @DrawableRes
        public static final int payment_checkbox_circle_red_bg = 0x7f0202e8;
        @DrawableRes
        public static final int payment_checkbox_circle_red_checked = 0x7f0202e9;
        @DrawableRes
        public static final int payment_checkbox_circle_red_default = 0x7f0202ea;
        @DrawableRes
        public static final int payment_checkbox_outline = 0x7f0202eb;
        @DrawableRes
        public static final int payment_ci_defaultbank = 0x7f0202ec;
        @DrawableRes
        public static final int payment_city_keyword_select_closeicon = 0x7f0202ed;
        @DrawableRes
        public static final int payment_close = 0x7f0202ee;
        @DrawableRes
        public static final int payment_cmbkb_emotionstore_progresscancelbtn = 0x7f0202ef;
        @DrawableRes
        public static final int payment_cmbkb_list_separator = 0x7f0202f0;
        @DrawableRes
        public static final int payment_common_header_bg_sel = 0x7f0202f1;
        @DrawableRes
        public static final int payment_counter_emergency_head_switch_normal = 0x7f0202f2;
        @DrawableRes
        public static final int payment_counter_emergency_head_switch_pressed = 0x7f0202f3;
        @DrawableRes
        public static final int payment_delete = 0x7f0202f4;
        @DrawableRes
        public static final int payment_detail_down = 0x7f0202f5;
        @DrawableRes
        public static final int payment_detail_guidance = 0x7f0202f6;
        @DrawableRes
        public static final int payment_detail_guidance_backgroud = 0x7f0202f7;
        @DrawableRes
        public static final int payment_detail_up = 0x7f0202f8;
        @DrawableRes
        public static final int payment_dialog_botton_text_selecter = 0x7f0202f9;
        @DrawableRes
        public static final int payment_dialog_cancel = 0x7f0202fa;
        @DrawableRes
        public static final int payment_dialog_cancel_bt = 0x7f0202fb;
        @DrawableRes
        public static final int payment_dialog_cancel_press = 0x7f0202fc;
        @DrawableRes
        public static final int payment_dialog_white_bg = 0x7f0202fd;
        @DrawableRes
        public static final int payment_diners = 0x7f0202fe;
        @DrawableRes
        public static final int payment_discover = 0x7f0202ff;
        @DrawableRes
        public static final int payment_dotted_line_gray = 0x7f020300;
        @DrawableRes
        public static final int payment_g_hotel_detail_pop_cancel = 0x7f020301;
        @DrawableRes
        public static final int payment_groupon_order_fillin_confirm = 0x7f020302;
        @DrawableRes
        public static final int payment_groupon_order_fillin_confirm_normal = 0x7f020303;
        @DrawableRes
        public static final int payment_groupon_order_fillin_confirm_pressed = 0x7f020304;
        @DrawableRes
        public static final int payment_guidance_cvv_pic = 0x7f020305;
        @DrawableRes
        public static final int payment_guidance_expire_pic = 0x7f020306;
        @DrawableRes
        public static final int payment_hotel_fucous_button_disabled = 0x7f020307;
        @DrawableRes
        public static final int payment_hotel_list_hearbar_clear_icon = 0x7f020308;
        @DrawableRes
        public static final int payment_icon_checked = 0x7f020309;
        @DrawableRes
        public static final int payment_icon_close = 0x7f02030a;
        @DrawableRes
        public static final int payment_icon_pop_close = 0x7f02030b;
        @DrawableRes
        public static final int payment_icon_right_arrow = 0x7f02030c;
        @DrawableRes
        public static final int payment_icon_right_blue_arrow = 0x7f02030d;
        @DrawableRes
        public static final int payment_icon_trans = 0x7f02030e;
        @DrawableRes
        public static final int payment_icon_un_checked = 0x7f02030f;
        @DrawableRes
        public static final int payment_icon_withdraw_seleced = 0x7f020310;
        @DrawableRes
        public static final int payment_infoicon = 0x7f020311;
        @DrawableRes
        public static final int payment_jcb = 0x7f020312;
        @DrawableRes
        public static final int payment_keyboard_del_normal = 0x7f020313;
        @DrawableRes
        public static final int payment_keyboard_del_pressed = 0x7f020314;
        /**
         * The 24 payment_logo_loading frames take 0x315 to 0x32c in the same text order as
         * logo_loading: 1, 10 to 19, 2, 20 to 24, 3 to 9.
         */
        @DrawableRes
        public static final int payment_logo_loading1 = 0x7f020315;
        /**
         * payment_logo_loading10 is 0x316, straight after payment_logo_loading1.
         */
        @DrawableRes
        public static final int payment_logo_loading10 = 0x7f020316;
        @DrawableRes
        public static final int payment_logo_loading11 = 0x7f020317;
        @DrawableRes
        public static final int payment_logo_loading12 = 0x7f020318;
        @DrawableRes
        public static final int payment_logo_loading13 = 0x7f020319;
        @DrawableRes
        public static final int payment_logo_loading14 = 0x7f02031a;
        @DrawableRes
        public static final int payment_logo_loading15 = 0x7f02031b;
        @DrawableRes
        public static final int payment_logo_loading16 = 0x7f02031c;
        @DrawableRes
        public static final int payment_logo_loading17 = 0x7f02031d;
        @DrawableRes
        public static final int payment_logo_loading18 = 0x7f02031e;
        @DrawableRes
        public static final int payment_logo_loading19 = 0x7f02031f;
        /**
         * payment_logo_loading2 is 0x320 = 2130838304, eleven entries past payment_logo_loading1.
         */
        @DrawableRes
        public static final int payment_logo_loading2 = 0x7f020320;
        @DrawableRes
        public static final int payment_logo_loading20 = 0x7f020321;
        @DrawableRes
        public static final int payment_logo_loading21 = 0x7f020322;
        @DrawableRes
        public static final int payment_logo_loading22 = 0x7f020323;
        @DrawableRes
        public static final int payment_logo_loading23 = 0x7f020324;
        @DrawableRes
        public static final int payment_logo_loading24 = 0x7f020325;
        @DrawableRes
        public static final int payment_logo_loading3 = 0x7f020326;
        @DrawableRes
        public static final int payment_logo_loading4 = 0x7f020327;
        @DrawableRes
        public static final int payment_logo_loading5 = 0x7f020328;
        @DrawableRes
        public static final int payment_logo_loading6 = 0x7f020329;
        @DrawableRes
        public static final int payment_logo_loading7 = 0x7f02032a;
        @DrawableRes
        public static final int payment_logo_loading8 = 0x7f02032b;
        /**
         * payment_logo_loading9 is 0x32c, the last payment frame by ID.
         */
        @DrawableRes
        public static final int payment_logo_loading9 = 0x7f02032c;
        @DrawableRes
        public static final int payment_mastercard = 0x7f02032d;
        @DrawableRes
        public static final int payment_mul_checkbox_bg = 0x7f02032e;
        @DrawableRes
        public static final int payment_navbg = 0x7f02032f;
        @DrawableRes
        public static final int payment_normal_bg = 0x7f020330;
        @DrawableRes
        public static final int payment_pay_ali_client = 0x7f020331;
        @DrawableRes
        public static final int payment_pay_credit_card = 0x7f020332;
        @DrawableRes
        public static final int payment_pay_loading = 0x7f020333;
        @DrawableRes
        public static final int payment_pay_quick = 0x7f020334;
        @DrawableRes
        public static final int payment_pay_reapalpay = 0x7f020335;
        @DrawableRes
        public static final int payment_pay_type_tong_tong_bao_bg = 0x7f020336;
        @DrawableRes
        public static final int payment_pay_weixin = 0x7f020337;
        @DrawableRes
        public static final int payment_paymethod_selected_pic = 0x7f020338;
        @DrawableRes
        public static final int payment_pci_icon = 0x7f020339;
        @DrawableRes
        public static final int payment_qq_pay = 0x7f02033a;
        /**
         * payment_radio_bg, payment_radio_normal and payment_radio_selected are 0x33b to 0x33d,
         * apart from need_radio_bg and its pair at 0x24c to 0x24e.
         */
        @DrawableRes
        public static final int payment_radio_bg = 0x7f02033b;
        @DrawableRes
        public static final int payment_radio_normal = 0x7f02033c;
        @DrawableRes
        public static final int payment_radio_selected = 0x7f02033d;
        @DrawableRes
        public static final int payment_reapal_back = 0x7f02033e;
        @DrawableRes
        public static final int payment_reapal_bg_keyboard = 0x7f02033f;
        @DrawableRes
        public static final int payment_reapal_btn_backselect = 0x7f020340;
        @DrawableRes
        public static final int payment_reapal_btn_bg = 0x7f020341;
        @DrawableRes
        public static final int payment_reapal_btn_n = 0x7f020342;
        @DrawableRes
        public static final int payment_reapal_btn_p = 0x7f020343;
        @DrawableRes
        public static final int payment_reapal_btn_u = 0x7f020344;
        @DrawableRes
        public static final int payment_reapal_camera = 0x7f020345;
        @DrawableRes
        public static final int payment_reapal_checkbox_selected = 0x7f020346;
        @DrawableRes
        public static final int payment_reapal_empyt_bind_card = 0x7f020347;
        @DrawableRes
        public static final int payment_reapal_et_delete = 0x7f020348;
        @DrawableRes
        public static final int payment_reapal_expdate_bg = 0x7f020349;
        @DrawableRes
        public static final int payment_reapal_face_stepc1 = 0x7f02034a;
        @DrawableRes
        public static final int payment_reapal_face_stepc2 = 0x7f02034b;
        @DrawableRes
        public static final int payment_reapal_face_stepu1 = 0x7f02034c;
        @DrawableRes
        public static final int payment_reapal_face_stepu2 = 0x7f02034d;
        @DrawableRes
        public static final int payment_reapal_icon_close = 0x7f02034e;
        @DrawableRes
        public static final int payment_reapal_kb_normal = 0x7f02034f;
        @DrawableRes
        public static final int payment_reapal_kb_pressed = 0x7f020350;
        @DrawableRes
        public static final int payment_reapal_livenesstip_shape = 0x7f020351;
        @DrawableRes
        public static final int payment_reapal_more = 0x7f020352;
        @DrawableRes
        public static final int payment_reapal_pay_failed = 0x7f020353;
        @DrawableRes
        public static final int payment_reapal_pay_success = 0x7f020354;
        @DrawableRes
        public static final int payment_reapal_pay_wait = 0x7f020355;
        @DrawableRes
        public static final int payment_reapal_popwindow_close = 0x7f020356;
        @DrawableRes
        public static final int payment_reapal_protype = 0x7f020357;
        @DrawableRes
        public static final int payment_reapal_selected_bind = 0x7f020358;
        @DrawableRes
        public static final int payment_reapal_step_one = 0x7f020359;
        @DrawableRes
        public static final int payment_reapal_step_two = 0x7f02035a;
        @DrawableRes
        public static final int payment_reapal_voice_n = 0x7f02035b;
        @DrawableRes
        public static final int payment_reapal_voice_y = 0x7f02035c;
        @DrawableRes
        public static final int payment_retangle_selector = 0x7f02035d;
        @DrawableRes
        public static final int payment_scrollbar_bg = 0x7f02035e;
        @DrawableRes
        public static final int payment_selector_iv_check = 0x7f02035f;
        @DrawableRes
        public static final int payment_selector_withdraw_pop_item = 0x7f020360;
        @DrawableRes
        public static final int payment_shape_count_donw_time = 0x7f020361;
        @DrawableRes
        public static final int payment_shape_red_rect = 0x7f020362;
        @DrawableRes
        public static final int payment_share_pay = 0x7f020363;
        @DrawableRes
        public static final int payment_split_line = 0x7f020364;
        @DrawableRes
        public static final int payment_switch_inner = 0x7f020365;
        @DrawableRes
        public static final int payment_switch_thumb_off = 0x7f020366;
        @DrawableRes
        public static final int payment_switch_thumb_on = 0x7f020367;
        @DrawableRes
        public static final int payment_switch_track = 0x7f020368;
        @DrawableRes
        public static final int payment_switch_track_off = 0x7f020369;
        @DrawableRes
        public static final int payment_switch_track_on = 0x7f02036a;
        @DrawableRes
        public static final int payment_tong_tong_bao_pay_bg = 0x7f02036b;
        @DrawableRes
        public static final int payment_unionpay = 0x7f02036c;
        @DrawableRes
        public static final int payment_visa = 0x7f02036d;
        @DrawableRes
        public static final int payment_waveline = 0x7f02036e;
        @DrawableRes
        public static final int payment_wxshare_pay_image = 0x7f02036f;
        @DrawableRes
        public static final int person_msgbox_bg = 0x7f020370;
        @DrawableRes
        public static final int person_msgbox_bg_press = 0x7f020371;
        @DrawableRes
        public static final int photo_loading = 0x7f020372;
        @DrawableRes
        public static final int plus_add_question_button_icon = 0x7f020373;
        /**
         * The pm_ drawables start at 0x374. Their hex values run to 0x379, and the rest are
         * decimal.
         */
        @DrawableRes
        public static final int pm_arrow_button_normal_white = 0x7f020374;
        @DrawableRes
        public static final int pm_booking_arrow = 0x7f020375;
        @DrawableRes
        public static final int pm_booking_imaginary_line = 0x7f020376;
        @DrawableRes
        public static final int pm_booking_part_bg = 0x7f020377;
        @DrawableRes
        public static final int pm_booking_pay_detail_go_bg = 0x7f020378;
        /**
         * 0x7f020379 = 2130838393 is the last hex-written drawable ID.
         */
        @DrawableRes
        public static final int pm_booking_pay_question_mark = 0x7f020379;
        /**
         * 2130838394 = 0x7f02037a, one past pm_booking_pay_question_mark. From here the values are
         * decimal and written without spaces around the equals sign, which makes no difference to
         * Java.
         */
        @DrawableRes
        public static final int pm_booking_payment_btn_bg=2130838394;
        @DrawableRes
        public static final int pm_booking_payment_change_false=2130838395;
        @DrawableRes
        public static final int pm_booking_payment_change_true=2130838396;
        @DrawableRes
        public static final int pm_booking_payment_detail_footer_white_bg=2130838397;
        @DrawableRes
        public static final int pm_booking_payment_detail_header_white_bg=2130838398;
        @DrawableRes
        public static final int pm_booking_payment_exclamation_mark=2130838399;
        @DrawableRes
        public static final int pm_booking_payment_footer_bg=2130838400;
        @DrawableRes
        public static final int pm_booking_payment_header_bg=2130838401;
        @DrawableRes
        public static final int pm_booking_payment_tv_bg=2130838402;
        @DrawableRes
        public static final int pm_change_pay_method=2130838403;
        @DrawableRes
        public static final int pm_have_card_people_name=2130838404;
        @DrawableRes
        public static final int pm_no_time_over=2130838405;
        @DrawableRes
        public static final int pm_sms_code=2130838406;
        @DrawableRes
        public static final int pm_white_12radio_bg=2130838407;
        /**
         * pos_h is 2130838408 = 0x388 and pos_n is 0x389.
         */
        @DrawableRes
        public static final int pos_h=2130838408;
        @DrawableRes
        public static final int pos_n=2130838409;
        @DrawableRes
        public static final int pricefilter_flip_pressed=2130838410;
        @DrawableRes
        public static final int pricefilter_point=2130838411;
        /**
         * progress is 2130838412 = 0x38c, right before the progressbar_loading_ frames.
         */
        @DrawableRes
        public static final int progress=2130838412;
        /**
         * The eighteen progressbar_loading_ frames take 2130838413 to 2130838430, which is 0x38d
         * to 0x39e, in text order: 1, 10 to 18, 2 to 9. Adding to the ID of frame 1 gives frame 10
         * next.
         */
        @DrawableRes
        public static final int progressbar_loading_1=2130838413;
        /**
         * progressbar_loading_10 is 2130838414 = 0x38e, one past frame 1.
         */
        @DrawableRes
        public static final int progressbar_loading_10=2130838414;
        @DrawableRes
        public static final int progressbar_loading_11=2130838415;
        @DrawableRes
        public static final int progressbar_loading_12=2130838416;
        @DrawableRes
        public static final int progressbar_loading_13=2130838417;
        @DrawableRes
        public static final int progressbar_loading_14=2130838418;
        @DrawableRes
        public static final int progressbar_loading_15=2130838419;
        @DrawableRes
        public static final int progressbar_loading_16=2130838420;
        @DrawableRes
        public static final int progressbar_loading_17=2130838421;
        @DrawableRes
        public static final int progressbar_loading_18=2130838422;
        /**
         * progressbar_loading_2 is 2130838423 = 0x397, ten entries past frame 1.
         */
        @DrawableRes
        public static final int progressbar_loading_2=2130838423;
        @DrawableRes
        public static final int progressbar_loading_3=2130838424;
        @DrawableRes
        public static final int progressbar_loading_4=2130838425;
        @DrawableRes
        public static final int progressbar_loading_5=2130838426;
        @DrawableRes
        public static final int progressbar_loading_6=2130838427;
        @DrawableRes
        public static final int progressbar_loading_7=2130838428;
        @DrawableRes
        public static final int progressbar_loading_8=2130838429;
        /**
         * progressbar_loading_9 is 2130838430 = 0x39e, the last frame by ID.
         */
        @DrawableRes
        public static final int progressbar_loading_9=2130838430;
        /**
         * progressbar_mini (0x39f) and progressbar_mini_graybar (0x3a0) follow the frames
         * directly.
         */
        @DrawableRes
        public static final int progressbar_mini=2130838431;
        @DrawableRes
        public static final int progressbar_mini_graybar=2130838432;
        /**
         * pull_down is 2130838433 = 0x3a1. The string of the same name is a different ID,
         * 2131165835.
         */
        @DrawableRes
        public static final int pull_down=2130838433;
        @DrawableRes
        public static final int pulldown_arrow_down=2130838434;
        @DrawableRes
        public static final int push=2130838435;
        @DrawableRes
        public static final int push_up=2130838436;
        @DrawableRes
        public static final int qrcode_login_background=2130838437;
        @DrawableRes
        public static final int qrcode_login_src=2130838438;
        /**
         * The ratingbar drawables take 2130838439 to 2130838445 (0x3a7 to 0x3ad).
         * ratingbar_elong_bg and ratingbar_elong_fg are separate from ratingbar_bg and
         * ratingbar_fg.
         */
        @DrawableRes
        public static final int ratingbar=2130838439;
        @DrawableRes
        public static final int ratingbar_bg=2130838440;
        @DrawableRes
        public static final int ratingbar_daodao=2130838441;
        @DrawableRes
        public static final int ratingbar_elong=2130838442;
        @DrawableRes
        public static final int ratingbar_elong_bg=2130838443;
        @DrawableRes
        public static final int ratingbar_elong_fg=2130838444;
        @DrawableRes
        public static final int ratingbar_fg=2130838445;
        /**
         * The seventeen fields that start here share one prefix and take 2130838446 to 2130838462,
         * which is 0x3ae to 0x3be.
         */
        @DrawableRes
        public static final int reapal_bank_bj=2130838446;
        @DrawableRes
        public static final int reapal_bank_gd=2130838447;
        @DrawableRes
        public static final int reapal_bank_gf=2130838448;
        @DrawableRes
        public static final int reapal_bank_gs=2130838449;
        @DrawableRes
        public static final int reapal_bank_hx=2130838450;
        @DrawableRes
        public static final int reapal_bank_js=2130838451;
        @DrawableRes
        public static final int reapal_bank_jt=2130838452;
        @DrawableRes
        public static final int reapal_bank_ms=2130838453;
        @DrawableRes
        public static final int reapal_bank_ny=2130838454;
        @DrawableRes
        public static final int reapal_bank_pa=2130838455;
        @DrawableRes
        public static final int reapal_bank_pf=2130838456;
        @DrawableRes
        public static final int reapal_bank_sh=2130838457;
        @DrawableRes
        public static final int reapal_bank_xy=2130838458;
        @DrawableRes
        public static final int reapal_bank_yz=2130838459;
        @DrawableRes
        public static final int reapal_bank_zg=2130838460;
        @DrawableRes
        public static final int reapal_bank_zs=2130838461;
        @DrawableRes
        public static final int reapal_bank_zx=2130838462;
        @DrawableRes
        public static final int reapal_dialog_logo=2130838463;
        @DrawableRes
        public static final int reapal_kb_delete=2130838464;
        @DrawableRes
        public static final int reapal_kb_hide=2130838465;
        @DrawableRes
        public static final int reapal_loading=2130838466;
        @DrawableRes
        public static final int reapal_loading_enter=2130838467;
        /**
         * The recent_order_ drawables start at 2130838468 = 0x3c4.
         */
        @DrawableRes
        public static final int recent_order_flight_icon=2130838468;
        @DrawableRes
        public static final int recent_order_item_bg_bottom=2130838469;
        @DrawableRes
        public static final int recent_order_item_bg_top=2130838470;
        @DrawableRes
        public static final int recent_order_start=2130838471;
        @DrawableRes
        public static final int recommend_hotel_badge=2130838472;
        @DrawableRes
        public static final int red_line=2130838473;
        @DrawableRes
        public static final int refresh_button_yellow=2130838474;
        @DrawableRes
        public static final int register_eye_close_bg=2130838475;
        @DrawableRes
        public static final int register_eye_open_bg=2130838476;
        @DrawableRes
        public static final int right_arrow=2130838477;
        /**
         * scan is 2130838478 = 0x3ce. The scan_ drawables that follow take 0x3cf to 0x3d1.
         */
        @DrawableRes
        public static final int scan=2130838478;
        @DrawableRes
        public static final int scan_blue_line=2130838479;
        @DrawableRes
        public static final int scan_ico_flash=2130838480;
        @DrawableRes
        public static final int scan_ico_help=2130838481;
        @DrawableRes
        public static final int seekbar_drawable=2130838482;
        @DrawableRes
        public static final int seekbar_thumb=2130838483;
        @DrawableRes
        public static final int select_debug_corner=2130838484;
        /**
         * The thirteen select_item_ drawables take 2130838485 to 2130838497, which is 0x3d5 to
         * 0x3e1.
         */
        @DrawableRes
        public static final int select_item_brand=2130838485;
        @DrawableRes
        public static final int select_item_business=2130838486;
        @DrawableRes
        public static final int select_item_city=2130838487;
        @DrawableRes
        public static final int select_item_district=2130838488;
        @DrawableRes
        public static final int select_item_group=2130838489;
        @DrawableRes
        public static final int select_item_hospital=2130838490;
        @DrawableRes
        public static final int select_item_hotel=2130838491;
        @DrawableRes
        public static final int select_item_poi=2130838492;
        @DrawableRes
        public static final int select_item_scenic=2130838493;
        @DrawableRes
        public static final int select_item_school=2130838494;
        @DrawableRes
        public static final int select_item_spots=2130838495;
        @DrawableRes
        public static final int select_item_station=2130838496;
        @DrawableRes
        public static final int select_item_subway=2130838497;
        @DrawableRes
        public static final int selector_icon_navi_detail_message_active=2130838498;
        @DrawableRes
        public static final int selector_iv_check=2130838499;
        @DrawableRes
        public static final int selector_weixin_icon=2130838500;
        @DrawableRes
        public static final int selector_withdraw_pop_item=2130838501;
        @DrawableRes
        public static final int selector_xiaomi_icon=2130838502;
        @DrawableRes
        public static final int shape_city_keyword_edittext_bg=2130838503;
        @DrawableRes
        public static final int shape_count_down=2130838504;
        @DrawableRes
        public static final int shape_flight_go_or_comeback=2130838505;
        @DrawableRes
        public static final int shape_flight_ticket_pay_bg=2130838506;
        @DrawableRes
        public static final int share_btn_black_bg=2130838507;
        @DrawableRes
        public static final int share_btn_red_bg=2130838508;
        @DrawableRes
        public static final int share_close=2130838509;
        @DrawableRes
        public static final int share_dialog_cancel=2130838510;
        @DrawableRes
        public static final int share_dialog_cancel_press=2130838511;
        @DrawableRes
        public static final int share_selector=2130838512;
        @DrawableRes
        public static final int single_invoice_checkbox_bg=2130838513;
        @DrawableRes
        public static final int single_invoice_checkbox_bg_checked=2130838514;
        @DrawableRes
        public static final int single_invoice_checkbox_bg_unchecked=2130838515;
        @DrawableRes
        public static final int small_loading=2130838516;
        @DrawableRes
        public static final int small_loading_center=2130838517;
        /**
         * The snow_ names sort before snowcolored and the other joined names, because the
         * underscore comes before lowercase letters. snow_earth is 2130838518 = 0x3f6, and
         * snowcolored, at 0x3fd, comes after snow_start_christmas.
         */
        @DrawableRes
        public static final int snow_earth=2130838518;
        @DrawableRes
        public static final int snow_earth_tree=2130838519;
        @DrawableRes
        public static final int snow_hill=2130838520;
        @DrawableRes
        public static final int snow_house=2130838521;
        @DrawableRes
        public static final int snow_man=2130838522;
        @DrawableRes
        public static final int snow_shine=2130838523;
        @DrawableRes
        public static final int snow_start_christmas=2130838524;
        @DrawableRes
        public static final int snowcolored=2130838525;
        @DrawableRes
        public static final int snowdriftdown=2130838526;
        @DrawableRes
        public static final int snowdriftup=2130838527;
        @DrawableRes
        public static final int snowflower=2130838528;
        @DrawableRes
        public static final int snowgift=2130838529;
        @DrawableRes
        public static final int snowsnatagroup=2130838530;
        @DrawableRes
        public static final int special_house_order_icon=2130838531;
        @DrawableRes
        public static final int split_line_black=2130838532;
        @DrawableRes
        public static final int suprise=2130838533;
        /**
         * switch_thumb_off, switch_thumb_on, switch_track and switch_track_on (0x406 to 0x409) are
         * separate from the payment_switch_ drawables at 0x366 to 0x36a.
         */
        @DrawableRes
        public static final int switch_thumb_off=2130838534;
        @DrawableRes
        public static final int switch_thumb_on=2130838535;
        @DrawableRes
        public static final int switch_track=2130838536;
        @DrawableRes
        public static final int switch_track_on=2130838537;
        /**
         * The eight tabhome_dialog_ drawables take 2130838538 to 2130838545, which is 0x40a to
         * 0x411.
         */
        @DrawableRes
        public static final int tabhome_dialog_bottom_shape=2130838538;
        @DrawableRes
        public static final int tabhome_dialog_button_not_update_shape=2130838539;
        @DrawableRes
        public static final int tabhome_dialog_button_shape=2130838540;
        @DrawableRes
        public static final int tabhome_dialog_close=2130838541;
        @DrawableRes
        public static final int tabhome_dialog_moon=2130838542;
        @DrawableRes
        public static final int tabhome_dialog_rocket=2130838543;
        @DrawableRes
        public static final int tabhome_dialog_shadow=2130838544;
        @DrawableRes
        public static final int tabhome_dialog_top_shape=2130838545;
        @DrawableRes
        public static final int te_arrow_right=2130838546;
        @DrawableRes
        public static final int te_htd_flight_train_intersect=2130838547;
        @DrawableRes
        public static final int te_jiantou=2130838548;
        @DrawableRes
        public static final int tencent_weixin=2130838549;
        @DrawableRes
        public static final int tencent_weixin_friend=2130838550;
        @DrawableRes
        public static final int text_indicator=2130838551;
        @DrawableRes
        public static final int text_view_bg=2130838552;
        @DrawableRes
        public static final int ticket_order_icon=2130838553;
        /**
         * tooltip_frame_dark is 2130838554 = 0x41a and tooltip_frame_light is 0x41b.
         */
        @DrawableRes
        public static final int tooltip_frame_dark=2130838554;
        @DrawableRes
        public static final int tooltip_frame_light=2130838555;
        @DrawableRes
        public static final int top_bar_bg=2130838556;
        @DrawableRes
        public static final int train_order_icon=2130838557;
        @DrawableRes
        public static final int unpay_booking_hint=2130838558;
        @DrawableRes
        public static final int update_icon=2130838559;
        @DrawableRes
        public static final int update_notification_progressbar_shape=2130838560;
        @DrawableRes
        public static final int upsdk_btn_emphasis_normal_layer=2130838561;
        @DrawableRes
        public static final int upsdk_cancel_bg=2130838562;
        @DrawableRes
        public static final int upsdk_cancel_normal=2130838563;
        @DrawableRes
        public static final int upsdk_cancel_pressed_bg=2130838564;
        @DrawableRes
        public static final int upsdk_third_download_bg=2130838565;
        @DrawableRes
        public static final int upsdk_update_all_button=2130838566;
        @DrawableRes
        public static final int vertical_progress_bar=2130838567;
        @DrawableRes
        public static final int view_dialog_botton_text_selecter=2130838568;
        @DrawableRes
        public static final int view_dialog_cancel=2130838569;
        @DrawableRes
        public static final int view_dialog_cancel_bt=2130838570;
        @DrawableRes
        public static final int view_dialog_cancel_press=2130838571;
        @DrawableRes
        public static final int view_dialog_loading_bg=2130838572;
        @DrawableRes
        public static final int view_dialog_normal_bg=2130838573;
        @DrawableRes
        public static final int visaxhdpi=2130838574;
        @DrawableRes
        public static final int vupbook_button_bg_selecter=2130838575;
        /**
         * webview404 is 2130838576 = 0x430. The digits are part of the name.
         */
        @DrawableRes
        public static final int webview404=2130838576;
        @DrawableRes
        public static final int webview_progressbar=2130838577;
        @DrawableRes
        public static final int webview_refresh=2130838578;
        @DrawableRes
        public static final int webviewcustomer=2130838579;
        @DrawableRes
        public static final int xc_home=2130838580;
        @DrawableRes
        public static final int xc_order=2130838581;
        @DrawableRes
        public static final int xc_refresh=2130838582;
        /**
         * xialakuang_bg is 2130838583 = 0x437, the last decimal drawable. Entries 0x438 and 0x439
         * have no field here, and the two template backgrounds take 0x43a and 0x43b.
         */
        @DrawableRes
        public static final int xialakuang_bg=2130838583;
    }

    /**
     * Dimension IDs run from 0x7f080000 to 0x7f080126. They are decimal up to dimens_10_dp (0x62)
     * and hex from dimens_12_dp (0x63). Resources.getDimension(int) returns the size as a float in
     * pixels, and getDimensionPixelSize(int) rounds it to an int. The numbers in field names are
     * not the sizes.
     */
    public static final class dimen {
        /**
         * abc_action_bar_content_inset_material is 2131230732 = 0x7f08000c (2131230720 + 12).
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 2131230732;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 2131230733;
        /**
         * abc_action_bar_default_height_material is 2131230721 = 0x01.
         * abc_action_bar_progress_bar_size is 0x02.
         */
        @DimenRes
        public static final int abc_action_bar_default_height_material = 2131230721;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 2131230734;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 2131230735;
        /**
         * abc_action_bar_elevation_material is 2131230741 = 0x15, just past the low block 0x00 to
         * 0x14, where abc_ and notification_ entries mix.
         */
        @DimenRes
        public static final int abc_action_bar_elevation_material = 2131230741;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 2131230742;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 2131230743;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 2131230744;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 2131230722;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 2131230745;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 2131230746;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230747;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 2131230748;
        @DimenRes
        public static final int abc_action_button_min_height_material = 2131230749;
        @DimenRes
        public static final int abc_action_button_min_width_material = 2131230750;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 2131230751;
        /**
         * abc_alert_dialog_button_bar_height is 2131230720 = 0x7f080000, entry 0 of the dimen
         * type.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 2131230720;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 2131230752;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 2131230753;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 2131230754;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 2131230755;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 2131230756;
        /**
         * abc_config_prefDialogWidth is 2131230725 = 0x05. The four abc_dialog_fixed_ sizes are
         * 0x06 to 0x09, and the two abc_dialog_min_width_ sizes are 0x0a and 0x0b.
         */
        @DimenRes
        public static final int abc_config_prefDialogWidth = 2131230725;
        @DimenRes
        public static final int abc_control_corner_material = 2131230757;
        @DimenRes
        public static final int abc_control_inset_material = 2131230758;
        @DimenRes
        public static final int abc_control_padding_material = 2131230759;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 2131230726;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 2131230727;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 2131230728;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 2131230729;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131230760;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 2131230761;
        @DimenRes
        public static final int abc_dialog_min_width_major = 2131230730;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 2131230731;
        @DimenRes
        public static final int abc_dialog_padding_material = 2131230762;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 2131230763;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 2131230764;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 2131230765;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 2131230766;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 2131230767;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 2131230768;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 2131230769;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131230770;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131230771;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131230772;
        @DimenRes
        public static final int abc_floating_window_z = 2131230773;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131230774;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131230775;
        @DimenRes
        public static final int abc_progress_bar_height_material = 2131230776;
        @DimenRes
        public static final int abc_search_view_preferred_height = 2131230777;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131230778;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131230779;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131230780;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131230781;
        /**
         * abc_switch_padding is 2131230737 = 0x11. It sits between
         * notification_right_side_padding_top (0x10) and notification_content_margin_start (0x12),
         * both declared far later.
         */
        @DimenRes
        public static final int abc_switch_padding = 2131230737;
        @DimenRes
        public static final int abc_text_size_body_1_material = 2131230782;
        @DimenRes
        public static final int abc_text_size_body_2_material = 2131230783;
        @DimenRes
        public static final int abc_text_size_button_material = 2131230784;
        @DimenRes
        public static final int abc_text_size_caption_material = 2131230785;
        @DimenRes
        public static final int abc_text_size_display_1_material = 2131230786;
        @DimenRes
        public static final int abc_text_size_display_2_material = 2131230787;
        @DimenRes
        public static final int abc_text_size_display_3_material = 2131230788;
        @DimenRes
        public static final int abc_text_size_display_4_material = 2131230789;
        @DimenRes
        public static final int abc_text_size_headline_material = 2131230790;
        @DimenRes
        public static final int abc_text_size_large_material = 2131230791;
        @DimenRes
        public static final int abc_text_size_medium_material = 2131230792;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 2131230793;
        @DimenRes
        public static final int abc_text_size_menu_material = 2131230794;
        @DimenRes
        public static final int abc_text_size_small_material = 2131230795;
        @DimenRes
        public static final int abc_text_size_subhead_material = 2131230796;
        @DimenRes
        public static final int abc_text_size_title_material = 2131230797;
        /**
         * abc_text_size_title_material_toolbar is 0x04, while
         * abc_text_size_subtitle_material_toolbar, declared after it, is 0x03.
         */
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 2131230724;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 2131230723;
        /**
         * add_channel_item_height is 2131230798 = 0x4e, the first of the non-abc_ names.
         */
        @DimenRes
        public static final int add_channel_item_height = 2131230798;
        @DimenRes
        public static final int add_channel_item_state_margin_left = 2131230799;
        @DimenRes
        public static final int adv_height = 2131230800;
        @DimenRes
        public static final int car_tip_margin_top = 2131230801;
        @DimenRes
        public static final int circletimer_circle_size = 2131230802;
        @DimenRes
        public static final int circletimer_dot_size = 2131230803;
        @DimenRes
        public static final int circletimer_marker_size = 2131230804;
        @DimenRes
        public static final int cmbkb_key_height = 2131230805;
        @DimenRes
        public static final int cmbkb_key_height_qwerty = 2131230806;
        /**
         * common_head_height is 2131230807 = 0x57. payment_common_head_height (0xb1),
         * pm__common_head_height (0xb2), proxy_common_head_height (0xfd) and tc_actionbar_height
         * (0x119) are separate entries, so each must be read by its own name.
         */
        @DimenRes
        public static final int common_head_height = 2131230807;
        @DimenRes
        public static final int common_item_one_line_height = 2131230808;
        @DimenRes
        public static final int common_item_two_line_height = 2131230809;
        @DimenRes
        public static final int common_margin = 2131230810;
        @DimenRes
        public static final int common_margin_left = 2131230811;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 2131230812;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 2131230813;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 2131230814;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 2131230815;
        @DimenRes
        public static final int compat_control_corner_material = 2131230816;
        /**
         * dimens_0_dp is 2131230817 = 0x61.
         */
        @DimenRes
        public static final int dimens_0_dp = 2131230817;
        /**
         * dimens_10_dp is 2131230818 = 0x62, the last decimal dimen. The next field switches to
         * hex at 0x63.
         */
        @DimenRes
        public static final int dimens_10_dp = 2131230818;
        /**
         * 0x7f080063 is 2131230720 + 99 = 2131230819. Like every dimen here, it is only a key: the
         * size comes from getDimension or getDimensionPixelSize, never from the digits in the
         * name.
         */
        @DimenRes
        public static final int dimens_12_dp = 0x7f080063;
        @DimenRes
        public static final int dimens_12_sp = 0x7f080064;
        @DimenRes
        public static final int dimens_13_sp = 0x7f080065;
        @DimenRes
        public static final int dimens_14_dp = 0x7f080066;
        @DimenRes
        public static final int dimens_14_sp = 0x7f080067;
        @DimenRes
        public static final int dimens_15_dp = 0x7f080068;
        @DimenRes
        public static final int dimens_15_sp = 0x7f080069;
        @DimenRes
        public static final int dimens_16_dp = 0x7f08006a;
        @DimenRes
        public static final int dimens_16_sp = 0x7f08006b;
        @DimenRes
        public static final int dimens_17_sp = 0x7f08006c;
        @DimenRes
        public static final int dimens_18_dp = 0x7f08006d;
        /**
         * dimens_1_px is 0x6e. The px in the name does not change how it is read:
         * getDimensionPixelSize still returns whatever pixel size the resource holds on the
         * running device.
         */
        @DimenRes
        public static final int dimens_1_px = 0x7f08006e;
        @DimenRes
        public static final int dimens_20_dp = 0x7f08006f;
        @DimenRes
        public static final int dimens_24_dp = 0x7f080070;
        /**
         * dimens_250_dp is 0x71, between dimens_24_dp (0x70) and dimens_28_dp (0x72), because the
         * names sort as text and not by the number in them.
         */
        @DimenRes
        public static final int dimens_250_dp = 0x7f080071;
        @DimenRes
        public static final int dimens_28_dp = 0x7f080072;
        @DimenRes
        public static final int dimens_30_dp = 0x7f080073;
        @DimenRes
        public static final int dimens_30_sp = 0x7f080074;
        @DimenRes
        public static final int dimens_32_dp = 0x7f080075;
        @DimenRes
        public static final int dimens_35_dp = 0x7f080076;
        @DimenRes
        public static final int dimens_3_dp = 0x7f080077;
        @DimenRes
        public static final int dimens_40_dp = 0x7f080078;
        @DimenRes
        public static final int dimens_44_dp = 0x7f080079;
        @DimenRes
        public static final int dimens_48_dp = 0x7f08007a;
        @DimenRes
        public static final int dimens_4_dp = 0x7f08007b;
        @DimenRes
        public static final int dimens_50_dp = 0x7f08007c;
        @DimenRes
        public static final int dimens_5_dp = 0x7f08007d;
        @DimenRes
        public static final int dimens_60_dp = 0x7f08007e;
        @DimenRes
        public static final int dimens_6_dp = 0x7f08007f;
        @DimenRes
        public static final int dimens_8_dp = 0x7f080080;
        /**
         * The diments_ fields (0x81 to 0x87) are separate entries from the dimens_ fields.
         * diments_18_dp is 0x83, while dimens_18_dp is 0x6d.
         */
        @DimenRes
        public static final int diments_11_sp = 0x7f080081;
        @DimenRes
        public static final int diments_16_sp = 0x7f080082;
        @DimenRes
        public static final int diments_18_dp = 0x7f080083;
        @DimenRes
        public static final int diments_30_dp = 0x7f080084;
        @DimenRes
        public static final int diments_3_dp = 0x7f080085;
        @DimenRes
        public static final int diments_70_dp = 0x7f080086;
        @DimenRes
        public static final int diments_80_dp = 0x7f080087;
        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f080088;
        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f080089;
        @DimenRes
        public static final int dot_margin = 0x7f08008a;
        @DimenRes
        public static final int emui_master_body_2 = 0x7f08008b;
        @DimenRes
        public static final int emui_master_subtitle = 0x7f08008c;
        @DimenRes
        public static final int fastscroll_default_thickness = 0x7f08008d;
        @DimenRes
        public static final int fastscroll_margin = 0x7f08008e;
        @DimenRes
        public static final int fastscroll_minimum_range = 0x7f08008f;
        @DimenRes
        public static final int folder_cover_size = 0x7f080090;
        @DimenRes
        public static final int font_medium = 0x7f080091;
        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f080092;
        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f080093;
        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f080094;
        @DimenRes
        public static final int hint_alpha_material_dark = 0x7f080095;
        @DimenRes
        public static final int hint_alpha_material_light = 0x7f080096;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f080097;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f080098;
        @DimenRes
        public static final int homepage_ads_view_height = 0x7f080099;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f08009a;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f08009b;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f08009c;
        @DimenRes
        public static final int line_height = 0x7f08009d;
        @DimenRes
        public static final int ll_tab_height = 0x7f08009e;
        @DimenRes
        public static final int load_btn_refresh_net_height = 0x7f08009f;
        @DimenRes
        public static final int load_btn_refresh_net_width = 0x7f0800a0;
        @DimenRes
        public static final int margin_l = 0x7f0800a1;
        @DimenRes
        public static final int margin_m = 0x7f0800a2;
        @DimenRes
        public static final int margin_xs = 0x7f0800a3;
        @DimenRes
        public static final int notification_action_icon_size = 0x7f0800a4;
        @DimenRes
        public static final int notification_action_text_size = 0x7f0800a5;
        @DimenRes
        public static final int notification_big_circle_margin = 0x7f0800a6;
        /**
         * notification_content_margin_start is 0x12 = 2131230738, down in the low block, while its
         * neighbours in declaration order are at 0xa4 and above.
         */
        @DimenRes
        public static final int notification_content_margin_start = 0x7f080012;
        @DimenRes
        public static final int notification_large_icon_height = 0x7f0800a7;
        @DimenRes
        public static final int notification_large_icon_width = 0x7f0800a8;
        /**
         * notification_main_column_padding_top is 0x13 and notification_media_narrow_margin is
         * 0x14, which close the low mixed block.
         */
        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f080013;
        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f080014;
        @DimenRes
        public static final int notification_right_icon_size = 0x7f0800a9;
        /**
         * notification_right_side_padding_top is 0x10, the lowest of the notification_ dimens.
         */
        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f080010;
        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f0800aa;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f0800ab;
        @DimenRes
        public static final int notification_subtext_size = 0x7f0800ac;
        @DimenRes
        public static final int notification_top_pad = 0x7f0800ad;
        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f0800ae;
        @DimenRes
        public static final int packing_item_delete_btn_width = 0x7f0800af;
        @DimenRes
        public static final int packing_item_margin_left = 0x7f0800b0;
        @DimenRes
        public static final int payment_common_head_height = 0x7f0800b1;
        /**
         * The double underscore in pm__common_head_height is part of the name. Its entry, 0xb2, is
         * one past payment_common_head_height.
         */
        @DimenRes
        public static final int pm__common_head_height = 0x7f0800b2;
        @DimenRes
        public static final int pm_cmbkb_key_height = 0x7f0800b3;
        @DimenRes
        public static final int pm_cmbkb_key_height_qwerty = 0x7f0800b4;
        /**
         * pm_dimens_05_dp is 0xb5. The leading zero is part of the name and keeps it distinct from
         * any pm_dimens_5_ field.
         */
        @DimenRes
        public static final int pm_dimens_05_dp = 0x7f0800b5;
        @DimenRes
        public static final int pm_dimens_0_dp = 0x7f0800b6;
        @DimenRes
        public static final int pm_dimens_10_dp = 0x7f0800b7;
        @DimenRes
        public static final int pm_dimens_110_dp = 0x7f0800b8;
        @DimenRes
        public static final int pm_dimens_11_sp = 0x7f0800b9;
        @DimenRes
        public static final int pm_dimens_12_dp = 0x7f0800ba;
        @DimenRes
        public static final int pm_dimens_12_sp = 0x7f0800bb;
        @DimenRes
        public static final int pm_dimens_13_sp = 0x7f0800bc;
        @DimenRes
        public static final int pm_dimens_142_dp = 0x7f0800bd;
        @DimenRes
        public static final int pm_dimens_14_dp = 0x7f0800be;
        @DimenRes
        public static final int pm_dimens_14_sp = 0x7f0800bf;
        @DimenRes
        public static final int pm_dimens_15_dp = 0x7f0800c0;
        @DimenRes
        public static final int pm_dimens_15_sp = 0x7f0800c1;
        @DimenRes
        public static final int pm_dimens_16_dp = 0x7f0800c2;
        @DimenRes
        public static final int pm_dimens_16_sp = 0x7f0800c3;
        @DimenRes
        public static final int pm_dimens_17_dp = 0x7f0800c4;
        @DimenRes
        public static final int pm_dimens_17_sp = 0x7f0800c5;
        @DimenRes
        public static final int pm_dimens_18_dp = 0x7f0800c6;
        @DimenRes
        public static final int pm_dimens_18_sp = 0x7f0800c7;
        @DimenRes
        public static final int pm_dimens_1_dp = 0x7f0800c8;
        @DimenRes
        public static final int pm_dimens_1_px = 0x7f0800c9;
        @DimenRes
        public static final int pm_dimens_20_dp = 0x7f0800ca;
        @DimenRes
        public static final int pm_dimens_20_sp = 0x7f0800cb;
        @DimenRes
        public static final int pm_dimens_24_dp = 0x7f0800cc;
        @DimenRes
        public static final int pm_dimens_24_sp = 0x7f0800cd;
        @DimenRes
        public static final int pm_dimens_250_dp = 0x7f0800ce;
        @DimenRes
        public static final int pm_dimens_25_dp = 0x7f0800cf;
        @DimenRes
        public static final int pm_dimens_28_dp = 0x7f0800d0;
        @DimenRes
        public static final int pm_dimens_2_dp = 0x7f0800d1;
        /**
         * pm_dimens_2dot5_dp is 0xd2. The name must be written exactly as declared.
         */
        @DimenRes
        public static final int pm_dimens_2dot5_dp = 0x7f0800d2;
        @DimenRes
        public static final int pm_dimens_30_dp = 0x7f0800d3;
        @DimenRes
        public static final int pm_dimens_30_sp = 0x7f0800d4;
        @DimenRes
        public static final int pm_dimens_32_dp = 0x7f0800d5;
        @DimenRes
        public static final int pm_dimens_33_dp = 0x7f0800d6;
        @DimenRes
        public static final int pm_dimens_35_dp = 0x7f0800d7;
        @DimenRes
        public static final int pm_dimens_36_dp = 0x7f0800d8;
        @DimenRes
        public static final int pm_dimens_3_dp = 0x7f0800d9;
        @DimenRes
        public static final int pm_dimens_40_dp = 0x7f0800da;
        @DimenRes
        public static final int pm_dimens_44_dp = 0x7f0800db;
        @DimenRes
        public static final int pm_dimens_45_dp = 0x7f0800dc;
        @DimenRes
        public static final int pm_dimens_47_dp = 0x7f0800dd;
        @DimenRes
        public static final int pm_dimens_48_dp = 0x7f0800de;
        @DimenRes
        public static final int pm_dimens_4_dp = 0x7f0800df;
        @DimenRes
        public static final int pm_dimens_50_dp = 0x7f0800e0;
        @DimenRes
        public static final int pm_dimens_55_dp = 0x7f0800e1;
        @DimenRes
        public static final int pm_dimens_5_dp = 0x7f0800e2;
        @DimenRes
        public static final int pm_dimens_60_dp = 0x7f0800e3;
        @DimenRes
        public static final int pm_dimens_6_dp = 0x7f0800e4;
        @DimenRes
        public static final int pm_dimens_70_dp = 0x7f0800e5;
        @DimenRes
        public static final int pm_dimens_7_dp = 0x7f0800e6;
        @DimenRes
        public static final int pm_dimens_80_dp = 0x7f0800e7;
        @DimenRes
        public static final int pm_dimens_8_dp = 0x7f0800e8;
        @DimenRes
        public static final int pm_dimens_9_dp = 0x7f0800e9;
        /**
         * The nineteen pm_-prefixed fields that start here take 0xea to 0xfc. Nineteen fields
         * later in the class carry the same names without pm_ and take 0xfe to 0x110. The two sets
         * are separate entries.
         */
        @DimenRes
        public static final int pm_reapal_commom_height = 0x7f0800ea;
        @DimenRes
        public static final int pm_reapal_common_divider_height = 0x7f0800eb;
        @DimenRes
        public static final int pm_reapal_common_list_height = 0x7f0800ec;
        @DimenRes
        public static final int pm_reapal_common_margin_top = 0x7f0800ed;
        @DimenRes
        public static final int pm_reapal_common_margin_top_narrow = 0x7f0800ee;
        @DimenRes
        public static final int pm_reapal_common_margin_top_narrow_double = 0x7f0800ef;
        @DimenRes
        public static final int pm_reapal_common_title_height = 0x7f0800f0;
        @DimenRes
        public static final int pm_reapal_common_title_size = 0x7f0800f1;
        @DimenRes
        public static final int pm_reapal_horizontal_margin = 0x7f0800f2;
        @DimenRes
        public static final int pm_reapal_horizontal_margin_checkbox = 0x7f0800f3;
        @DimenRes
        public static final int pm_reapal_pay_result_big_size = 0x7f0800f4;
        @DimenRes
        public static final int pm_reapal_pay_result_content_top = 0x7f0800f5;
        @DimenRes
        public static final int pm_reapal_pay_result_margin_top = 0x7f0800f6;
        @DimenRes
        public static final int pm_reapal_pay_result_size = 0x7f0800f7;
        @DimenRes
        public static final int pm_reapal_pay_result_spacing = 0x7f0800f8;
        @DimenRes
        public static final int pm_reapal_pay_result_text = 0x7f0800f9;
        @DimenRes
        public static final int pm_reapal_text_size_14 = 0x7f0800fa;
        @DimenRes
        public static final int pm_reapal_text_size_bank_name = 0x7f0800fb;
        @DimenRes
        public static final int pm_reapal_vertical_margin = 0x7f0800fc;
        /**
         * proxy_common_head_height is 0xfd = 2131230973, the one entry between the two parallel
         * sets.
         */
        @DimenRes
        public static final int proxy_common_head_height = 0x7f0800fd;
        @DimenRes
        public static final int reapal_commom_height = 0x7f0800fe;
        @DimenRes
        public static final int reapal_common_divider_height = 0x7f0800ff;
        @DimenRes
        public static final int reapal_common_list_height = 0x7f080100;
        @DimenRes
        public static final int reapal_common_margin_top = 0x7f080101;
        @DimenRes
        public static final int reapal_common_margin_top_narrow = 0x7f080102;
        @DimenRes
        public static final int reapal_common_margin_top_narrow_double = 0x7f080103;
        @DimenRes
        public static final int reapal_common_title_height = 0x7f080104;
        @DimenRes
        public static final int reapal_common_title_size = 0x7f080105;
        @DimenRes
        public static final int reapal_horizontal_margin = 0x7f080106;
        @DimenRes
        public static final int reapal_horizontal_margin_checkbox = 0x7f080107;
        @DimenRes
        public static final int reapal_pay_result_big_size = 0x7f080108;
        @DimenRes
        public static final int reapal_pay_result_content_top = 0x7f080109;
        @DimenRes
        public static final int reapal_pay_result_margin_top = 0x7f08010a;
        @DimenRes
        public static final int reapal_pay_result_size = 0x7f08010b;
        @DimenRes
        public static final int reapal_pay_result_spacing = 0x7f08010c;
        @DimenRes
        public static final int reapal_pay_result_text = 0x7f08010d;
        @DimenRes
        public static final int reapal_text_size_14 = 0x7f08010e;
        @DimenRes
        public static final int reapal_text_size_bank_name = 0x7f08010f;
        @DimenRes
        public static final int reapal_vertical_margin = 0x7f080110;
        @DimenRes
        public static final int share_dialog_padding = 0x7f080111;
        @DimenRes
        public static final int space_size = 0x7f080112;
        @DimenRes
        public static final int tab_btn_margin_three = 0x7f080113;
        @DimenRes
        public static final int tab_btn_margin_two = 0x7f080114;
        @DimenRes
        public static final int tab_btn_width = 0x7f080115;
        @DimenRes
        public static final int taxi_button_height = 0x7f080116;
        @DimenRes
        public static final int taxi_button_margin_left = 0x7f080117;
        @DimenRes
        public static final int taxi_button_margin_right = 0x7f080118;
        /**
         * tc_actionbar_height is 0x119 = 2131231001.
         */
        @DimenRes
        public static final int tc_actionbar_height = 0x7f080119;
        @DimenRes
        public static final int text_size_large_common = 0x7f08011a;
        @DimenRes
        public static final int text_size_list = 0x7f08011b;
        @DimenRes
        public static final int time_remain_margin_top = 0x7f08011c;
        @DimenRes
        public static final int title_height = 0x7f08011d;
        /**
         * The eight tooltip_ dimens take 0x11e to 0x125.
         */
        @DimenRes
        public static final int tooltip_corner_radius = 0x7f08011e;
        @DimenRes
        public static final int tooltip_horizontal_padding = 0x7f08011f;
        @DimenRes
        public static final int tooltip_margin = 0x7f080120;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 0x7f080121;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 0x7f080122;
        @DimenRes
        public static final int tooltip_vertical_padding = 0x7f080123;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f080124;
        @DimenRes
        public static final int tooltip_y_offset_touch = 0x7f080125;
        /**
         * top_search_box_height is 0x7f080126 = 2131231014, the highest dimen ID here.
         */
        @DimenRes
        public static final int top_search_box_height = 0x7f080126;
    }

    /**
     * These are color resource IDs. The color itself comes from ContextCompat.getColor or, for a
     * state list, getColorStateList. Passing a field straight to a method that expects a color int
     * would use a value like 0x7f0b000c as the color. Entries fall into a low block, 0x01 to 0x40,
     * and a high block, 0x1c9 to 0x1df.
     */
    public static final class color {
        /**
         * 0x7f0b01c9 is 2131427328 + 457 = 2131427785, the first of the high block.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f0b01c9;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f0b01ca;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 0x7f0b01cb;
        @ColorRes
        public static final int abc_btn_colored_text_material = 0x7f0b01cc;
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f0b01cd;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 0x7f0b01ce;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 0x7f0b01cf;
        /**
         * abc_input_method_navigation_guard is 0x7f0b0001, the lowest color ID here. No field
         * holds entry 0.
         */
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f0b0001;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f0b01d0;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f0b01d1;
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f0b01d2;
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f0b01d3;
        /**
         * abc_search_url_text is in the high block (0x1d4), while abc_search_url_text_normal,
         * _pressed and _selected are 0x02 to 0x04 in the low block.
         */
        @ColorRes
        public static final int abc_search_url_text = 0x7f0b01d4;
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f0b0002;
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f0b0003;
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f0b0004;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f0b01d5;
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f0b01d6;
        /**
         * The six abc_tint_ colors take 0x1d7 to 0x1dc in the high block.
         */
        @ColorRes
        public static final int abc_tint_btn_checkable = 0x7f0b01d7;
        @ColorRes
        public static final int abc_tint_default = 0x7f0b01d8;
        @ColorRes
        public static final int abc_tint_edittext = 0x7f0b01d9;
        @ColorRes
        public static final int abc_tint_seek_thumb = 0x7f0b01da;
        @ColorRes
        public static final int abc_tint_spinner = 0x7f0b01db;
        @ColorRes
        public static final int abc_tint_switch_track = 0x7f0b01dc;
        /**
         * accent_material_dark is 0x05, continuing the low block after
         * abc_search_url_text_selected (0x04).
         */
        @ColorRes
        public static final int accent_material_dark = 0x7f0b0005;
        @ColorRes
        public static final int accent_material_light = 0x7f0b0006;
        @ColorRes
        public static final int background_floating_material_dark = 0x7f0b0007;
        @ColorRes
        public static final int background_floating_material_light = 0x7f0b0008;
        @ColorRes
        public static final int background_material_dark = 0x7f0b0009;
        @ColorRes
        public static final int background_material_light = 0x7f0b000a;
        @ColorRes
        public static final int background_new = 0x7f0b000b;
        /**
         * black is 0x7f0b000c = 2131427340 and blue is 0x0d. These values are the IDs, not ARGB
         * colors.
         */
        @ColorRes
        public static final int black = 0x7f0b000c;
        @ColorRes
        public static final int blue = 0x7f0b000d;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f0b000e;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f0b000f;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f0b0010;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f0b0011;
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f0b0012;
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f0b0013;
        /**
         * btn_common_blue_pressed is 0x14, between bright_foreground_material_light (0x13) and
         * button_material_dark (0x15).
         */
        @ColorRes
        public static final int btn_common_blue_pressed = 0x7f0b0014;
        @ColorRes
        public static final int button_material_dark = 0x7f0b0015;
        @ColorRes
        public static final int button_material_light = 0x7f0b0016;
        @ColorRes
        public static final int button_pressed = 0x7f0b0017;
        /**
         * button_text_selecter_lightblack is 0x1dd in the high block, while its neighbours
         * button_pressed and button_unpressed are 0x17 and 0x18.
         */
        @ColorRes
        public static final int button_text_selecter_lightblack = 0x7f0b01dd;
        @ColorRes
        public static final int button_unpressed = 0x7f0b0018;
        /**
         * calendar_datecell_text (0x1de) and city_tab_text_selecter (0x1df) end the high block.
         */
        @ColorRes
        public static final int calendar_datecell_text = 0x7f0b01de;
        @ColorRes
        public static final int circle_gray = 0x7f0b0019;
        @ColorRes
        public static final int city_tab_text_selecter = 0x7f0b01df;
        /**
         * The 39 fields from here to the end of the class share one prefix and take the
         * consecutive entries 0x1a to 0x40.
         */
        @ColorRes
        public static final int cmbkb_black = 0x7f0b001a;
        @ColorRes
        public static final int cmbkb_blue = 0x7f0b001b;
        @ColorRes
        public static final int cmbkb_category_divider_color = 0x7f0b001c;
        @ColorRes
        public static final int cmbkb_category_list_bg = 0x7f0b001d;
        @ColorRes
        public static final int cmbkb_category_name_gray = 0x7f0b001e;
        @ColorRes
        public static final int cmbkb_category_text_color = 0x7f0b001f;
        @ColorRes
        public static final int cmbkb_category_vertival_line = 0x7f0b0020;
        @ColorRes
        public static final int cmbkb_choose_text_color = 0x7f0b0021;
        @ColorRes
        public static final int cmbkb_contents_text = 0x7f0b0022;
        @ColorRes
        public static final int cmbkb_crimson = 0x7f0b0023;
        @ColorRes
        public static final int cmbkb_dark_red = 0x7f0b0024;
        @ColorRes
        public static final int cmbkb_encode_view = 0x7f0b0025;
        @ColorRes
        public static final int cmbkb_font_gray = 0x7f0b0026;
        @ColorRes
        public static final int cmbkb_font_red = 0x7f0b0027;
        @ColorRes
        public static final int cmbkb_gray = 0x7f0b0028;
        @ColorRes
        public static final int cmbkb_help_button_view = 0x7f0b0029;
        @ColorRes
        public static final int cmbkb_help_view = 0x7f0b002a;
        @ColorRes
        public static final int cmbkb_light_gray = 0x7f0b002b;
        @ColorRes
        public static final int cmbkb_lightblack = 0x7f0b002c;
        @ColorRes
        public static final int cmbkb_limit_buy_border_bg = 0x7f0b002d;
        @ColorRes
        public static final int cmbkb_limit_buy_green = 0x7f0b002e;
        @ColorRes
        public static final int cmbkb_limit_buy_text_bg = 0x7f0b002f;
        @ColorRes
        public static final int cmbkb_limit_buy_title_bg = 0x7f0b0030;
        @ColorRes
        public static final int cmbkb_limit_buy_title_border_bg = 0x7f0b0031;
        @ColorRes
        public static final int cmbkb_orange_line = 0x7f0b0032;
        @ColorRes
        public static final int cmbkb_possible_result_points = 0x7f0b0033;
        @ColorRes
        public static final int cmbkb_product_even_row = 0x7f0b0034;
        @ColorRes
        public static final int cmbkb_product_odd_row = 0x7f0b0035;
        @ColorRes
        public static final int cmbkb_product_options_active = 0x7f0b0036;
        @ColorRes
        public static final int cmbkb_product_options_passive = 0x7f0b0037;
        @ColorRes
        public static final int cmbkb_red = 0x7f0b0038;
        @ColorRes
        public static final int cmbkb_result_image_border = 0x7f0b0039;
        @ColorRes
        public static final int cmbkb_result_minor_text = 0x7f0b003a;
        @ColorRes
        public static final int cmbkb_result_points = 0x7f0b003b;
        @ColorRes
        public static final int cmbkb_result_text = 0x7f0b003c;
        @ColorRes
        public static final int cmbkb_result_view = 0x7f0b003d;
        @ColorRes
        public static final int cmbkb_sbc_header_text = 0x7f0b003e;
        @ColorRes
        public static final int cmbkb_sbc_header_view = 0x7f0b003f;
        /**
         * 0x7f0b0040 is 2131427392, the last color of the low block.
         */
        @ColorRes
        public static final int cmbkb_sbc_layout_view = 0x7f0b0040;
    }

    /**
     * Attribute IDs from 0x7f01000c to 0x7f0101dd. They name attributes, not values: a value is
     * read through a theme or TypedArray, for example
     * Theme.resolveAttribute(R2.attr.homeAsUpIndicator, outValue, true), which fills outValue and
     * returns false if the theme does not define the attribute.
     */
    public static final class attr {
        /**
         * hideOnContentScroll is 0x7f010059 = 2130771968 + 89 = 2130772057.
         */
        @AttrRes
        public static final int hideOnContentScroll = 0x7f010059;
        @AttrRes
        public static final int homeAsUpIndicator = 0x7f0100a7;
        @AttrRes
        public static final int homeLayout = 0x7f010054;
        @AttrRes
        public static final int home_big_module_view_content = 0x7f010141;
        @AttrRes
        public static final int home_big_module_view_detail = 0x7f010142;
        @AttrRes
        public static final int home_big_module_view_icon = 0x7f01013f;
        @AttrRes
        public static final int home_big_module_view_title = 0x7f010140;
        @AttrRes
        public static final int home_small_module_view_icon = 0x7f010143;
        @AttrRes
        public static final int home_small_module_view_title = 0x7f010144;
        /**
         * attr icon is 0x4d. The drawable named icon is 0x7f02018e, so the two are never
         * interchangeable.
         */
        @AttrRes
        public static final int icon = 0x7f01004d;
        @AttrRes
        public static final int iconDrawable = 0x7f010109;
        @AttrRes
        public static final int iconTint = 0x7f010164;
        @AttrRes
        public static final int iconTintMode = 0x7f010165;
        @AttrRes
        public static final int iconifiedByDefault = 0x7f010193;
        @AttrRes
        public static final int imageButtonStyle = 0x7f0100b7;
        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f010056;
        @AttrRes
        public static final int initialActivityCount = 0x7f010063;
        @AttrRes
        public static final int isChangeHeight = 0x7f0100ed;
        /**
         * isLightTheme is 0x0c, the lowest attr here, directly before layout_constrainedHeight at
         * 0x0d.
         */
        @AttrRes
        public static final int isLightTheme = 0x7f01000c;
        @AttrRes
        public static final int isPassword = 0x7f0100fc;
        @AttrRes
        public static final int isResizeOnce = 0x7f0100f0;
        @AttrRes
        public static final int itemPadding = 0x7f010058;
        @AttrRes
        public static final int keylines = 0x7f010100;
        @AttrRes
        public static final int layout = 0x7f010192;
        @AttrRes
        public static final int layoutAscend = 0x7f010147;
        @AttrRes
        public static final int layoutBody = 0x7f010146;
        @AttrRes
        public static final int layoutDescend = 0x7f010145;
        @AttrRes
        public static final int layoutManager = 0x7f010178;
        @AttrRes
        public static final int layout_anchor = 0x7f010103;
        @AttrRes
        public static final int layout_anchorGravity = 0x7f010105;
        @AttrRes
        public static final int layout_behavior = 0x7f010102;
        /**
         * layout_constrainedHeight is 0x0d = 2130771981. The layout_constraint and layout_gone
         * attributes that follow run consecutively to 0x3d.
         */
        @AttrRes
        public static final int layout_constrainedHeight = 0x7f01000d;
        @AttrRes
        public static final int layout_constrainedWidth = 0x7f01000e;
        @AttrRes
        public static final int layout_constraintBaseline_creator = 0x7f01000f;
        @AttrRes
        public static final int layout_constraintBaseline_toBaselineOf = 0x7f010010;
        @AttrRes
        public static final int layout_constraintBottom_creator = 0x7f010011;
        @AttrRes
        public static final int layout_constraintBottom_toBottomOf = 0x7f010012;
        @AttrRes
        public static final int layout_constraintBottom_toTopOf = 0x7f010013;
        @AttrRes
        public static final int layout_constraintCircle = 0x7f010014;
        @AttrRes
        public static final int layout_constraintCircleAngle = 0x7f010015;
        @AttrRes
        public static final int layout_constraintCircleRadius = 0x7f010016;
        @AttrRes
        public static final int layout_constraintDimensionRatio = 0x7f010017;
        @AttrRes
        public static final int layout_constraintEnd_toEndOf = 0x7f010018;
        @AttrRes
        public static final int layout_constraintEnd_toStartOf = 0x7f010019;
        @AttrRes
        public static final int layout_constraintGuide_begin = 0x7f01001a;
        @AttrRes
        public static final int layout_constraintGuide_end = 0x7f01001b;
        @AttrRes
        public static final int layout_constraintGuide_percent = 0x7f01001c;
        @AttrRes
        public static final int layout_constraintHeight_default = 0x7f01001d;
        @AttrRes
        public static final int layout_constraintHeight_max = 0x7f01001e;
        @AttrRes
        public static final int layout_constraintHeight_min = 0x7f01001f;
        @AttrRes
        public static final int layout_constraintHeight_percent = 0x7f010020;
        @AttrRes
        public static final int layout_constraintHorizontal_bias = 0x7f010021;
        @AttrRes
        public static final int layout_constraintHorizontal_chainStyle = 0x7f010022;
        @AttrRes
        public static final int layout_constraintHorizontal_weight = 0x7f010023;
        @AttrRes
        public static final int layout_constraintLeft_creator = 0x7f010024;
        @AttrRes
        public static final int layout_constraintLeft_toLeftOf = 0x7f010025;
        @AttrRes
        public static final int layout_constraintLeft_toRightOf = 0x7f010026;
        @AttrRes
        public static final int layout_constraintRight_creator = 0x7f010027;
        @AttrRes
        public static final int layout_constraintRight_toLeftOf = 0x7f010028;
        @AttrRes
        public static final int layout_constraintRight_toRightOf = 0x7f010029;
        @AttrRes
        public static final int layout_constraintStart_toEndOf = 0x7f01002a;
        @AttrRes
        public static final int layout_constraintStart_toStartOf = 0x7f01002b;
        @AttrRes
        public static final int layout_constraintTop_creator = 0x7f01002c;
        @AttrRes
        public static final int layout_constraintTop_toBottomOf = 0x7f01002d;
        @AttrRes
        public static final int layout_constraintTop_toTopOf = 0x7f01002e;
        @AttrRes
        public static final int layout_constraintVertical_bias = 0x7f01002f;
        @AttrRes
        public static final int layout_constraintVertical_chainStyle = 0x7f010030;
        @AttrRes
        public static final int layout_constraintVertical_weight = 0x7f010031;
        @AttrRes
        public static final int layout_constraintWidth_default = 0x7f010032;
        @AttrRes
        public static final int layout_constraintWidth_max = 0x7f010033;
        @AttrRes
        public static final int layout_constraintWidth_min = 0x7f010034;
        /**
         * layout_constraintWidth_percent is 0x35. The next field, layout_dodgeInsetEdges, jumps to
         * 0x107, and layout_editor_absoluteX resumes at 0x36.
         */
        @AttrRes
        public static final int layout_constraintWidth_percent = 0x7f010035;
        /**
         * layout_dodgeInsetEdges is 0x107. layout_insetEdge (0x106) and layout_keyline (0x104) are
         * in the same range, apart from the constraint run.
         */
        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f010107;
        @AttrRes
        public static final int layout_editor_absoluteX = 0x7f010036;
        @AttrRes
        public static final int layout_editor_absoluteY = 0x7f010037;
        @AttrRes
        public static final int layout_goneMarginBottom = 0x7f010038;
        @AttrRes
        public static final int layout_goneMarginEnd = 0x7f010039;
        @AttrRes
        public static final int layout_goneMarginLeft = 0x7f01003a;
        @AttrRes
        public static final int layout_goneMarginRight = 0x7f01003b;
        @AttrRes
        public static final int layout_goneMarginStart = 0x7f01003c;
        @AttrRes
        public static final int layout_goneMarginTop = 0x7f01003d;
        @AttrRes
        public static final int layout_insetEdge = 0x7f010106;
        @AttrRes
        public static final int layout_keyline = 0x7f010104;
        /**
         * layout_optimizationLevel is 0x3e. The four numberPicker style attributes continue at
         * 0x3f to 0x42.
         */
        @AttrRes
        public static final int layout_optimizationLevel = 0x7f01003e;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f0100c9;
        @AttrRes
        public static final int listDividerAlertDialog = 0x7f0100a3;
        @AttrRes
        public static final int listItemLayout = 0x7f010069;
        @AttrRes
        public static final int listLayout = 0x7f010066;
        @AttrRes
        public static final int listMenuViewStyle = 0x7f0100e9;
        @AttrRes
        public static final int listPopupWindowStyle = 0x7f0100c2;
        @AttrRes
        public static final int listPreferredItemHeight = 0x7f0100bc;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f0100be;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f0100bd;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f0100bf;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f0100c0;
        @AttrRes
        public static final int logo = 0x7f01004e;
        @AttrRes
        public static final int logoDescription = 0x7f0101b8;
        @AttrRes
        public static final int lottie_autoPlay = 0x7f010152;
        @AttrRes
        public static final int lottie_cacheStrategy = 0x7f010159;
        @AttrRes
        public static final int lottie_colorFilter = 0x7f01015a;
        @AttrRes
        public static final int lottie_enableMergePathsForKitKatAndAbove = 0x7f010158;
        @AttrRes
        public static final int lottie_fileName = 0x7f010150;
        @AttrRes
        public static final int lottie_imageAssetsFolder = 0x7f010156;
        @AttrRes
        public static final int lottie_loop = 0x7f010153;
        @AttrRes
        public static final int lottie_progress = 0x7f010157;
        @AttrRes
        public static final int lottie_rawRes = 0x7f010151;
        @AttrRes
        public static final int lottie_repeatCount = 0x7f010155;
        @AttrRes
        public static final int lottie_repeatMode = 0x7f010154;
        @AttrRes
        public static final int lottie_scale = 0x7f01015b;
        /**
         * These m-prefixed names are attribute IDs like every field here, not member variables.
         * They take 0x1bb to 0x1c3.
         */
        @AttrRes
        public static final int mHasOrderNum = 0x7f0101c2;
        @AttrRes
        public static final int mHasThemeLine = 0x7f0101be;
        @AttrRes
        public static final int mHasThemeNum = 0x7f0101bf;
        @AttrRes
        public static final int mOrderIconDrawable = 0x7f0101c3;
        @AttrRes
        public static final int mThemeDescText = 0x7f0101bd;
        @AttrRes
        public static final int mThemeIconDrawable = 0x7f0101c0;
        @AttrRes
        public static final int mThemeInfoText = 0x7f0101bb;
        @AttrRes
        public static final int mThemeNumText = 0x7f0101bc;
        @AttrRes
        public static final int mThemeOrderContentText = 0x7f0101c1;
        /**
         * max is 0x189, while maxValue and minValue are 0x14a and 0x149. Despite the shared stem,
         * they are three separate attributes.
         */
        @AttrRes
        public static final int max = 0x7f010189;
        @AttrRes
        public static final int maxButtonHeight = 0x7f0101b2;
        @AttrRes
        public static final int maxTextSize = 0x7f0100ef;
        @AttrRes
        public static final int maxValue = 0x7f01014a;
        @AttrRes
        public static final int max_drag_scroll_speed = 0x7f01010f;
        @AttrRes
        public static final int measureWithLargestChild = 0x7f01014d;
        @AttrRes
        public static final int minTextSize = 0x7f0100ee;
        @AttrRes
        public static final int minValue = 0x7f010149;
        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f010067;
        @AttrRes
        public static final int navigationContentDescription = 0x7f0101b7;
        @AttrRes
        public static final int navigationIcon = 0x7f0101b6;
        @AttrRes
        public static final int navigationMode = 0x7f010048;
        /**
         * numberPickerDownButtonStyle to numberPickerUpButtonStyle are 0x3f to 0x42, right after
         * layout_optimizationLevel.
         */
        @AttrRes
        public static final int numberPickerDownButtonStyle = 0x7f01003f;
        @AttrRes
        public static final int numberPickerInputTextStyle = 0x7f010040;
        @AttrRes
        public static final int numberPickerStyle = 0x7f010041;
        @AttrRes
        public static final int numberPickerUpButtonStyle = 0x7f010042;
        @AttrRes
        public static final int numericModifiers = 0x7f01015d;
        @AttrRes
        public static final int offset = 0x7f010191;
        @AttrRes
        public static final int optionContent = 0x7f010173;
        @AttrRes
        public static final int optionHint = 0x7f010174;
        @AttrRes
        public static final int optionIcon = 0x7f010175;
        @AttrRes
        public static final int optionName = 0x7f010172;
        @AttrRes
        public static final int overlapAnchor = 0x7f010170;
        @AttrRes
        public static final int paddingBottomNoButtons = 0x7f010176;
        /**
         * paddingEnd is 0x1c5 and paddingStart is 0x1c4. They are declared in name order, which
         * reverses their IDs.
         */
        @AttrRes
        public static final int paddingEnd = 0x7f0101c5;
        @AttrRes
        public static final int paddingStart = 0x7f0101c4;
        @AttrRes
        public static final int paddingTopNoTitle = 0x7f010177;
        @AttrRes
        public static final int pageColor = 0x7f0100f3;
        @AttrRes
        public static final int panelBackground = 0x7f0100c6;
        @AttrRes
        public static final int panelMenuListTheme = 0x7f0100c8;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f0100c7;
        /**
         * The four payment_ attributes take 0x16c to 0x16f, with payment_padding the highest
         * although it is declared first.
         */
        @AttrRes
        public static final int payment_padding = 0x7f01016f;
        @AttrRes
        public static final int payment_switch_default_attr = 0x7f01016c;
        @AttrRes
        public static final int payment_thumb = 0x7f01016d;
        @AttrRes
        public static final int payment_track = 0x7f01016e;
        @AttrRes
        public static final int popupMenuStyle = 0x7f0100b3;
        @AttrRes
        public static final int popupTheme = 0x7f010061;
        @AttrRes
        public static final int popupWindowStyle = 0x7f0100b4;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f010166;
        @AttrRes
        public static final int progressBarPadding = 0x7f010057;
        @AttrRes
        public static final int progressBarStyle = 0x7f010055;
        @AttrRes
        public static final int progressIndicator = 0x7f01018c;
        @AttrRes
        public static final int progressTextColor = 0x7f010187;
        @AttrRes
        public static final int progressTextSize = 0x7f010188;
        @AttrRes
        public static final int queryBackground = 0x7f01019d;
        @AttrRes
        public static final int queryHint = 0x7f010194;
        @AttrRes
        public static final int radioButtonStyle = 0x7f0100e2;
        /**
         * radius is 0x181 and radius_ is 0xf4. The trailing underscore makes a different
         * attribute, so the two must not be swapped.
         */
        @AttrRes
        public static final int radius = 0x7f010181;
        @AttrRes
        public static final int radius_ = 0x7f0100f4;
        @AttrRes
        public static final int ratingBarStyle = 0x7f0100e3;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f0100e4;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f0100e5;
        @AttrRes
        public static final int remove_animation_duration = 0x7f010115;
        @AttrRes
        public static final int remove_enabled = 0x7f010119;
        @AttrRes
        public static final int remove_mode = 0x7f010111;
        @AttrRes
        public static final int reverseLayout = 0x7f01017a;
        @AttrRes
        public static final int roundColor = 0x7f010184;
        @AttrRes
        public static final int roundProgressColor = 0x7f010185;
        @AttrRes
        public static final int roundWidth = 0x7f010186;
        @AttrRes
        public static final int searchHintIcon = 0x7f010199;
        @AttrRes
        public static final int searchIcon = 0x7f010198;
        @AttrRes
        public static final int searchViewStyle = 0x7f0100bb;
        @AttrRes
        public static final int seekBarStyle = 0x7f0100e6;
        @AttrRes
        public static final int selectableItemBackground = 0x7f0100ab;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f0100ac;
        @AttrRes
        public static final int selectedColor = 0x7f010043;
        @AttrRes
        public static final int selectionDivider = 0x7f01016a;
        @AttrRes
        public static final int selectionDividerHeight = 0x7f01016b;
        @AttrRes
        public static final int showAsAction = 0x7f01015e;
        @AttrRes
        public static final int showDividers = 0x7f01014e;
        @AttrRes
        public static final int showText = 0x7f0101a9;
        @AttrRes
        public static final int showTitle = 0x7f01006a;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f010068;
        @AttrRes
        public static final int slide_shuffle_speed = 0x7f010114;
        @AttrRes
        public static final int snap = 0x7f0100f5;
        @AttrRes
        public static final int sndTitle = 0x7f01010c;
        @AttrRes
        public static final int solidColor = 0x7f010168;
        @AttrRes
        public static final int sort_enabled = 0x7f010118;
        @AttrRes
        public static final int spanCount = 0x7f010179;
        @AttrRes
        public static final int spinBars = 0x7f010126;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f0100a6;
        @AttrRes
        public static final int spinnerStyle = 0x7f0100e7;
        @AttrRes
        public static final int splitTrack = 0x7f0101a8;
        @AttrRes
        public static final int srcCompat = 0x7f01006b;
        @AttrRes
        public static final int stackFromEnd = 0x7f01017b;
        @AttrRes
        public static final int state_above_anchor = 0x7f010171;
        @AttrRes
        public static final int statusBarBackground = 0x7f010101;
        @AttrRes
        public static final int stepValue = 0x7f01014b;
        @AttrRes
        public static final int strokeColor = 0x7f0100f6;
        /**
         * strokeWidth_ is 0x44. strokeColor (0xf6) and stroke_color (0x182) are distinct
         * attributes with different IDs.
         */
        @AttrRes
        public static final int strokeWidth_ = 0x7f010044;
        @AttrRes
        public static final int stroke_color = 0x7f010182;
        /**
         * style is 0x18b. The name is legal as a field because style is not a reserved word in
         * Java.
         */
        @AttrRes
        public static final int style = 0x7f01018b;
        @AttrRes
        public static final int subMenuArrow = 0x7f010167;
        @AttrRes
        public static final int submitBackground = 0x7f01019e;
        @AttrRes
        public static final int subtitle = 0x7f01004a;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f0101ab;
        @AttrRes
        public static final int subtitleTextColor = 0x7f0101ba;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f01004c;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f01019c;
        /**
         * The swi_ attributes take 0x12d to 0x135. The switch attributes without that prefix are
         * 0x1a5 to 0x1a8 and 0xe8.
         */
        @AttrRes
        public static final int swi_switchMinWidth = 0x7f010133;
        @AttrRes
        public static final int swi_switchPadding = 0x7f010134;
        @AttrRes
        public static final int swi_switchStyle = 0x7f010135;
        @AttrRes
        public static final int swi_switchTextAppearance = 0x7f010132;
        @AttrRes
        public static final int swi_textOff = 0x7f010130;
        @AttrRes
        public static final int swi_textOn = 0x7f01012f;
        @AttrRes
        public static final int swi_thumb = 0x7f01012d;
        @AttrRes
        public static final int swi_thumbTextPadding = 0x7f010131;
        @AttrRes
        public static final int swi_track = 0x7f01012e;
        @AttrRes
        public static final int switchMinWidth = 0x7f0101a6;
        @AttrRes
        public static final int switchPadding = 0x7f0101a7;
        @AttrRes
        public static final int switchStyle = 0x7f0100e8;
        @AttrRes
        public static final int switchTextAppearance = 0x7f0101a5;
        @AttrRes
        public static final int textAlign = 0x7f010190;
        @AttrRes
        public static final int textAllCaps = 0x7f010071;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f01009e;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f0100c3;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f0100c4;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f0100c5;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f0100a0;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f0100b9;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f0100b8;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f01009f;
        @AttrRes
        public static final int textColor = 0x7f01018e;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f0100d8;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f0100ba;
        @AttrRes
        public static final int textIsDisplayable = 0x7f01018a;
        @AttrRes
        public static final int textSize = 0x7f01018d;
        @AttrRes
        public static final int textStyle = 0x7f01018f;
        /**
         * theme is 0x1c6 = 2130772422.
         */
        @AttrRes
        public static final int theme = 0x7f0101c6;
        @AttrRes
        public static final int thickness = 0x7f01012c;
        @AttrRes
        public static final int thumbTextPadding = 0x7f0101a4;
        @AttrRes
        public static final int thumbTint = 0x7f01019f;
        @AttrRes
        public static final int thumbTintMode = 0x7f0101a0;
        @AttrRes
        public static final int tickMark = 0x7f01006e;
        @AttrRes
        public static final int tickMarkTint = 0x7f01006f;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f010070;
        @AttrRes
        public static final int tint = 0x7f01006c;
        @AttrRes
        public static final int tintMode = 0x7f01006d;
        /**
         * title is 0x45. With selectedColor (0x43), strokeWidth_ (0x44), type (0x46) and
         * unselectedColor (0x47), it forms one consecutive run spread through the alphabetical
         * listing.
         */
        @AttrRes
        public static final int title = 0x7f010045;
        @AttrRes
        public static final int titleMargin = 0x7f0101ac;
        @AttrRes
        public static final int titleMarginBottom = 0x7f0101b0;
        @AttrRes
        public static final int titleMarginEnd = 0x7f0101ae;
        @AttrRes
        public static final int titleMarginStart = 0x7f0101ad;
        @AttrRes
        public static final int titleMarginTop = 0x7f0101af;
        @AttrRes
        public static final int titleMargins = 0x7f0101b1;
        @AttrRes
        public static final int titleTextAppearance = 0x7f0101aa;
        @AttrRes
        public static final int titleTextColor = 0x7f0101b9;
        @AttrRes
        public static final int titleTextStyle = 0x7f01004b;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f0100b2;
        @AttrRes
        public static final int toolbarStyle = 0x7f0100b1;
        @AttrRes
        public static final int tooltipForegroundColor = 0x7f0100eb;
        @AttrRes
        public static final int tooltipFrameBackground = 0x7f0100ea;
        @AttrRes
        public static final int tooltipText = 0x7f010163;
        @AttrRes
        public static final int track = 0x7f0101a1;
        @AttrRes
        public static final int trackTint = 0x7f0101a2;
        @AttrRes
        public static final int trackTintMode = 0x7f0101a3;
        @AttrRes
        public static final int track_drag_sort = 0x7f010112;
        @AttrRes
        public static final int type = 0x7f010046;
        @AttrRes
        public static final int unselectedColor = 0x7f010047;
        @AttrRes
        public static final int use_default_controller = 0x7f01011e;
        @AttrRes
        public static final int voiceIcon = 0x7f01019a;
        /**
         * The six vpi attributes are declared as Circle, Icon, Line, Tab, Title and Underline,
         * with IDs 0x1c9, 0x1ca, 0x1cb, 0x1cd, 0x1cc and 0x1ce. Tab and Title are swapped in ID
         * order.
         */
        @AttrRes
        public static final int vpiCirclePageIndicatorStyle = 0x7f0101c9;
        @AttrRes
        public static final int vpiIconPageIndicatorStyle = 0x7f0101ca;
        @AttrRes
        public static final int vpiLinePageIndicatorStyle = 0x7f0101cb;
        @AttrRes
        public static final int vpiTabPageIndicatorStyle = 0x7f0101cd;
        @AttrRes
        public static final int vpiTitlePageIndicatorStyle = 0x7f0101cc;
        @AttrRes
        public static final int vpiUnderlinePageIndicatorStyle = 0x7f0101ce;
        /**
         * The window attributes take 0x78 to 0x81: windowActionBar 0x78, windowNoTitle 0x79, the
         * two overlays 0x7a and 0x7b, the fixed sizes 0x7c to 0x7f and the minimum widths 0x80 and
         * 0x81.
         */
        @AttrRes
        public static final int windowActionBar = 0x7f010078;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f01007a;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f01007b;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f01007f;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f01007d;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f01007c;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f01007e;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f010080;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f010081;
        @AttrRes
        public static final int windowNoTitle = 0x7f010079;
        /**
         * zoomView is 0x7f0101dd = 2130771968 + 477 = 2130772445, the highest attr ID here.
         */
        @AttrRes
        public static final int zoomView = 0x7f0101dd;
    }

    /**
     * The eleven array IDs take 0x7f0c0000 to 0x7f0c000a in declaration order.
     * Resources.getStringArray(int) or obtainTypedArray(int) reads the items. The latter returns a
     * TypedArray that must be recycled after use.
     */
    public static final class array {
        /**
         * 0x7f0c0000 = 2131492864, entry 0 of the array type.
         */
        @ArrayRes
        public static final int hotelorder_login_orderlist_bytype = 0x7f0c0000;
        @ArrayRes
        public static final int monthmode_text = 0x7f0c0001;
        @ArrayRes
        public static final int payment_bank_type_forcreditcard = 0x7f0c0002;
        @ArrayRes
        public static final int payment_calendar_text = 0x7f0c0003;
        @ArrayRes
        public static final int payment_month_text = 0x7f0c0004;
        @ArrayRes
        public static final int payment_monthmode_text = 0x7f0c0005;
        @ArrayRes
        public static final int payment_papers_type_forcreditcard = 0x7f0c0006;
        /**
         * planets_array_log is entry 0x07 = 2131492871, an ID only.
         */
        @ArrayRes
        public static final int planets_array_log = 0x7f0c0007;
        @ArrayRes
        public static final int reapal_support = 0x7f0c0008;
        /**
         * te_hotel_comment_group (0x09) and te_hotel_comment_group_1 (0x0a = 2131492874, the last
         * array ID) are separate arrays.
         */
        @ArrayRes
        public static final int te_hotel_comment_group = 0x7f0c0009;
        @ArrayRes
        public static final int te_hotel_comment_group_1 = 0x7f0c000a;
    }
}
