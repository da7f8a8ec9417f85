/*
 * Supplies integer resource identifiers grouped by resource type in nested classes, so other code
 * can refer to an attribute, color, drawable, view id or string by a named constant instead of a
 * literal number. Every value is a compile-time constant, so it may appear in annotation arguments
 * and switch case labels, and Java copies it into each class that references it. Each field
 * carries the support annotation for its group, which lint uses to flag an identifier handed to a
 * parameter expecting another resource type. Nothing here holds mutable state or needs a call
 * order; the classes only supply values.
 */
package com.velralio.android.specialhouse.message;

import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

/**
 * The class is final and holds only static nested classes and constants, so there is nothing to
 * subclass or instantiate; callers read a value by qualified name, for example R2.string.send.
 * Because each value is inlined into callers when they compile, editing a number here leaves
 * already compiled callers holding the old one until they are rebuilt, and that old number then
 * names whatever resource owns it.
 */
public final class R2 {
    /**
     * Each identifier packs three parts into one int, as platform resource ids do: the top byte is
     * the package, the next byte the type and the low 16 bits the entry, so 0x7f010001 splits into
     * package 0x7f, type 0x01 and entry 0x0001. Every attribute here has type 0x01, and the twenty
     * entries cover 0x0000 through 0x0013 (0 to 19) with none skipped or repeated.
     */
    public static final class attr {
        @AttrRes
        public static final int civ_border_color = 0x7f010001;
        @AttrRes
        public static final int civ_border_overlay = 0x7f010002;
        /**
         * Fields are listed by name, but their numbers follow a different order: civ_border_width
         * holds entry 0x0000 although civ_border_color, listed before it, holds 0x0001. Compare
         * these ids only for equality, and do not infer one from another by arithmetic or by name
         * order.
         */
        @AttrRes
        public static final int civ_border_width = 0x7f010000;
        @AttrRes
        public static final int civ_fill_color = 0x7f010003;
        @AttrRes
        public static final int colorFillOff = 0x7f010009;
        @AttrRes
        public static final int colorFillOn = 0x7f010008;
        @AttrRes
        public static final int colorFillPressedOff = 0x7f01000b;
        @AttrRes
        public static final int colorFillPressedOn = 0x7f01000a;
        @AttrRes
        public static final int colorOutlineOff = 0x7f010006;
        @AttrRes
        public static final int colorOutlineOn = 0x7f010005;
        @AttrRes
        public static final int colorOutlinePressed = 0x7f010007;
        /**
         * maxCollapsedLines takes entry 0x0004, between civ_fill_color (0x0003) and colorOutlineOn
         * (0x0005), another case where numeric position does not follow the alphabetical listing.
         */
        @AttrRes
        public static final int maxCollapsedLines = 0x7f010004;
        @AttrRes
        public static final int minsu_strokeWidth = 0x7f01000e;
        @AttrRes
        public static final int polygonRotation = 0x7f01000d;
        @AttrRes
        public static final int polygonVertices = 0x7f01000c;
        @AttrRes
        public static final int redTipPaddingRight = 0x7f010012;
        @AttrRes
        public static final int redTipPaddingTop = 0x7f010011;
        @AttrRes
        public static final int redTipRaduis = 0x7f010010;
        @AttrRes
        public static final int redTipTextSize = 0x7f010013;
        /**
         * The five redTip attributes occupy entries 0x000f to 0x0013 in the order Visibility,
         * Raduis, PaddingTop, PaddingRight, TextSize, which is not their listed order; a lookup
         * keyed by these ints must not assume that neighbouring names have neighbouring values.
         */
        @AttrRes
        public static final int redTipVisibility = 0x7f01000f;
    }

    /**
     * Color resource identifiers with type byte 0x05. Unlike the attributes, these entries follow
     * the listing exactly: the 134 fields run from 0x0000 for bg_disabled to 0x0085 for white, so
     * a field's zero-based position equals its entry, and theme_label_black, at position 97, holds
     * 0x61. These ints refer to colors and are not color values themselves, so a run of hex digits
     * in a name is only part of the name, and the color must be read from the resources before
     * drawing.
     */
    public static final class color {
        @ColorRes
        public static final int bg_disabled = 0x7f050000;
        @ColorRes
        public static final int bg_gray = 0x7f050001;
        @ColorRes
        public static final int bg_immediate_confirm = 0x7f050002;
        @ColorRes
        public static final int bg_menu = 0x7f050003;
        @ColorRes
        public static final int black = 0x7f050004;
        @ColorRes
        public static final int black_333333 = 0x7f050005;
        @ColorRes
        public static final int black_474747 = 0x7f050006;
        @ColorRes
        public static final int black_555555 = 0x7f050007;
        @ColorRes
        public static final int black_666666 = 0x7f050008;
        @ColorRes
        public static final int blue_light = 0x7f050009;
        @ColorRes
        public static final int button_disable_color = 0x7f05000a;
        @ColorRes
        public static final int color_album_description = 0x7f05000b;
        @ColorRes
        public static final int color_text_register = 0x7f05000c;
        @ColorRes
        public static final int common_black = 0x7f05000d;
        @ColorRes
        public static final int common_dark_gray = 0x7f05000e;
        @ColorRes
        public static final int common_gray = 0x7f05000f;
        @ColorRes
        public static final int common_hint = 0x7f050010;
        @ColorRes
        public static final int common_hint_login_register = 0x7f050011;
        @ColorRes
        public static final int common_light_black = 0x7f050012;
        @ColorRes
        public static final int common_orange_tag = 0x7f050013;
        @ColorRes
        public static final int common_red = 0x7f050014;
        @ColorRes
        public static final int common_red_tag = 0x7f050015;
        @ColorRes
        public static final int common_text_88 = 0x7f050016;
        @ColorRes
        public static final int common_text_black = 0x7f050017;
        @ColorRes
        public static final int common_text_dark = 0x7f050018;
        @ColorRes
        public static final int common_text_grey = 0x7f050019;
        @ColorRes
        public static final int common_text_light = 0x7f05001a;
        @ColorRes
        public static final int common_white = 0x7f05001b;
        @ColorRes
        public static final int dark_red = 0x7f05001c;
        @ColorRes
        public static final int divider = 0x7f05001d;
        @ColorRes
        public static final int divider_e0e0e0 = 0x7f05001e;
        @ColorRes
        public static final int divider_f2f2f2 = 0x7f05001f;
        @ColorRes
        public static final int grade_color = 0x7f050020;
        @ColorRes
        public static final int gray = 0x7f050021;
        @ColorRes
        public static final int gray_666666 = 0x7f050022;
        @ColorRes
        public static final int gray_888888 = 0x7f050023;
        @ColorRes
        public static final int gray_9E9E9E = 0x7f050024;
        @ColorRes
        public static final int gray_B2B2B2 = 0x7f050025;
        @ColorRes
        public static final int gray_D8D8D8 = 0x7f050026;
        @ColorRes
        public static final int gray_E0E0E0 = 0x7f050027;
        @ColorRes
        public static final int gray_EDF0F0 = 0x7f050028;
        @ColorRes
        public static final int gray_EEEEEE = 0x7f050029;
        @ColorRes
        public static final int gray_desc = 0x7f05002a;
        @ColorRes
        public static final int gray_dialog = 0x7f05002b;
        @ColorRes
        public static final int l_tab_checked = 0x7f05002c;
        /**
         * The landlord_theme colors occupy eight consecutive entries, 0x002d to 0x0034, because
         * the whole class follows listing order.
         */
        @ColorRes
        public static final int landlord_theme_3BC19D = 0x7f05002d;
        @ColorRes
        public static final int landlord_theme_CCCCCC = 0x7f05002e;
        @ColorRes
        public static final int landlord_theme_F6F6F6 = 0x7f05002f;
        @ColorRes
        public static final int landlord_theme_F8F8F8 = 0x7f050030;
        @ColorRes
        public static final int landlord_theme_F9F9F9 = 0x7f050031;
        @ColorRes
        public static final int landlord_theme_FBFBFB = 0x7f050032;
        @ColorRes
        public static final int landlord_theme_orange_FF7647 = 0x7f050033;
        @ColorRes
        public static final int landlord_theme_transparent_04 = 0x7f050034;
        @ColorRes
        public static final int list_divider_color = 0x7f050035;
        @ColorRes
        public static final int little_green = 0x7f050036;
        @ColorRes
        public static final int little_orange = 0x7f050037;
        @ColorRes
        public static final int ms_common_hoar = 0x7f050038;
        @ColorRes
        public static final int ms_common_light_black_light = 0x7f050039;
        @ColorRes
        public static final int ms_common_light_gray = 0x7f05003a;
        @ColorRes
        public static final int orange = 0x7f05003b;
        @ColorRes
        public static final int orange_ED8E2C = 0x7f05003c;
        @ColorRes
        public static final int orange_FF7647 = 0x7f05003d;
        @ColorRes
        public static final int orange_FFB422 = 0x7f05003e;
        @ColorRes
        public static final int packing_background = 0x7f05003f;
        @ColorRes
        public static final int price_bg = 0x7f050040;
        @ColorRes
        public static final int price_red = 0x7f050041;
        @ColorRes
        public static final int railway_gray = 0x7f050042;
        @ColorRes
        public static final int red_FF5555 = 0x7f050043;
        @ColorRes
        public static final int sea_red = 0x7f050044;
        @ColorRes
        public static final int side_menu_background = 0x7f050045;
        @ColorRes
        public static final int side_menu_drawer_shadow = 0x7f050046;
        @ColorRes
        public static final int side_menu_item_pressed = 0x7f050047;
        @ColorRes
        public static final int tab_checked = 0x7f050048;
        @ColorRes
        public static final int tab_normal = 0x7f050049;
        @ColorRes
        public static final int text_bg_gray = 0x7f05004a;
        @ColorRes
        public static final int text_dialog_title = 0x7f05004b;
        @ColorRes
        public static final int theme_bg_gray = 0x7f05004c;
        @ColorRes
        public static final int theme_bg_gray_d3d3d3 = 0x7f05004d;
        @ColorRes
        public static final int theme_bg_gray_f5f5f5 = 0x7f05004e;
        @ColorRes
        public static final int theme_black = 0x7f05004f;
        @ColorRes
        public static final int theme_black_half = 0x7f050050;
        @ColorRes
        public static final int theme_black_half_transparent = 0x7f050051;
        @ColorRes
        public static final int theme_black_light = 0x7f050052;
        @ColorRes
        public static final int theme_custom_service_phone = 0x7f050053;
        @ColorRes
        public static final int theme_cut_off_line = 0x7f050054;
        @ColorRes
        public static final int theme_date_text = 0x7f050055;
        @ColorRes
        public static final int theme_error = 0x7f050056;
        @ColorRes
        public static final int theme_gray = 0x7f050057;
        @ColorRes
        public static final int theme_gray_dark = 0x7f050058;
        @ColorRes
        public static final int theme_green = 0x7f050059;
        @ColorRes
        public static final int theme_green_circle = 0x7f05005a;
        @ColorRes
        public static final int theme_green_dark = 0x7f05005b;
        @ColorRes
        public static final int theme_green_home_page = 0x7f05005c;
        @ColorRes
        public static final int theme_green_light = 0x7f05005d;
        @ColorRes
        public static final int theme_green_pressed = 0x7f05005e;
        @ColorRes
        public static final int theme_grey_f6f6f6 = 0x7f05005f;
        @ColorRes
        public static final int theme_hint = 0x7f050060;
        @ColorRes
        public static final int theme_label_black = 0x7f050061;
        @ColorRes
        public static final int theme_label_black_333 = 0x7f050062;
        @ColorRes
        public static final int theme_label_grey = 0x7f050063;
        @ColorRes
        public static final int theme_label_grey_666 = 0x7f050064;
        @ColorRes
        public static final int theme_label_grey_888 = 0x7f050065;
        @ColorRes
        public static final int theme_label_grey_b2b2b2 = 0x7f050066;
        @ColorRes
        public static final int theme_orange = 0x7f050067;
        @ColorRes
        public static final int theme_orange_dark = 0x7f050068;
        @ColorRes
        public static final int theme_orange_ff9900 = 0x7f050069;
        @ColorRes
        public static final int theme_orange_ff9a00 = 0x7f05006a;
        @ColorRes
        public static final int theme_orange_ffb422 = 0x7f05006b;
        @ColorRes
        public static final int theme_orange_home_page = 0x7f05006c;
        @ColorRes
        public static final int theme_orange_light = 0x7f05006d;
        @ColorRes
        public static final int theme_orange_not_enable = 0x7f05006e;
        @ColorRes
        public static final int theme_orange_pressed = 0x7f05006f;
        @ColorRes
        public static final int theme_primary_dark = 0x7f050070;
        @ColorRes
        public static final int theme_rect_border_gray = 0x7f050071;
        @ColorRes
        public static final int theme_red = 0x7f050072;
        @ColorRes
        public static final int theme_red_e94e4a = 0x7f050073;
        @ColorRes
        public static final int theme_red_f95252 = 0x7f050074;
        @ColorRes
        public static final int theme_separator_line_grey = 0x7f050075;
        @ColorRes
        public static final int theme_text_dark = 0x7f050076;
        @ColorRes
        public static final int theme_text_hint_login_register = 0x7f050077;
        @ColorRes
        public static final int theme_text_light = 0x7f050078;
        @ColorRes
        public static final int theme_text_title = 0x7f050079;
        @ColorRes
        public static final int theme_title_black = 0x7f05007a;
        @ColorRes
        public static final int theme_transparent = 0x7f05007b;
        @ColorRes
        public static final int theme_transparent_5550413c = 0x7f05007c;
        @ColorRes
        public static final int theme_white = 0x7f05007d;
        @ColorRes
        public static final int theme_white_bg_home_page = 0x7f05007e;
        @ColorRes
        public static final int theme_white_forget_password = 0x7f05007f;
        @ColorRes
        public static final int theme_white_pressed = 0x7f050080;
        @ColorRes
        public static final int theme_white_with_transparent = 0x7f050081;
        @ColorRes
        public static final int theme_yellow = 0x7f050082;
        @ColorRes
        public static final int title_back_pressed = 0x7f050083;
        @ColorRes
        public static final int transparent = 0x7f050084;
        /**
         * white takes the final entry, 0x0085; no field in this class holds a higher number with
         * the 0x7f05 prefix.
         */
        @ColorRes
        public static final int white = 0x7f050085;
    }

    /**
     * Drawable identifiers with type byte 0x02; the 41 fields hold entries 0x0000 to 0x0028 in
     * listed order, so arrow_for_message is entry 0 and tint_color_edit_text is entry 40.
     */
    public static final class drawable {
        @DrawableRes
        public static final int arrow_for_message = 0x7f020000;
        @DrawableRes
        public static final int bg_black_rect_transparent_with_big_cornor = 0x7f020001;
        @DrawableRes
        public static final int bg_edit_text = 0x7f020002;
        @DrawableRes
        public static final int bg_loading_default = 0x7f020003;
        @DrawableRes
        public static final int bg_small_loading_default = 0x7f020004;
        @DrawableRes
        public static final int btn_bg_dbdbdb_rect_with_corner = 0x7f020005;
        @DrawableRes
        public static final int btn_bg_orange_ffb422_rect_with_3dp_corner = 0x7f020006;
        @DrawableRes
        public static final int btn_bg_white_corner_rect = 0x7f020007;
        @DrawableRes
        public static final int chat_edit_text_cursor = 0x7f020008;
        @DrawableRes
        public static final int chat_from_msg_bg = 0x7f020009;
        @DrawableRes
        public static final int chat_send_msg_bg = 0x7f02000a;
        @DrawableRes
        public static final int chat_send_msg_white_bg = 0x7f02000b;
        @DrawableRes
        public static final int chengmao_logo_transparent = 0x7f02000c;
        @DrawableRes
        public static final int common_header_bg_sel = 0x7f02000d;
        @DrawableRes
        public static final int default_user_photo = 0x7f02000e;
        @DrawableRes
        public static final int default_user_photo_bg = 0x7f02000f;
        @DrawableRes
        public static final int ic_launcher = 0x7f020010;
        @DrawableRes
        public static final int icon_ad_tag = 0x7f020011;
        @DrawableRes
        public static final int icon_arrow_back = 0x7f020012;
        @DrawableRes
        public static final int icon_home_clear = 0x7f020013;
        @DrawableRes
        public static final int icon_house_address = 0x7f020014;
        @DrawableRes
        public static final int icon_order_list = 0x7f020015;
        @DrawableRes
        public static final int icon_order_message = 0x7f020016;
        @DrawableRes
        public static final int icon_recommend_house_list = 0x7f020017;
        @DrawableRes
        public static final int icon_settlenotification = 0x7f020018;
        @DrawableRes
        public static final int icon_system_notification = 0x7f020019;
        @DrawableRes
        public static final int loading_footer = 0x7f02001a;
        @DrawableRes
        public static final int loading_style_pb_small = 0x7f02001b;
        @DrawableRes
        public static final int message_red_dot = 0x7f02001c;
        @DrawableRes
        public static final int ms_bg_white_corner = 0x7f02001d;
        @DrawableRes
        public static final int no_message = 0x7f02001e;
        @DrawableRes
        public static final int pricefilter_flip = 0x7f02001f;
        @DrawableRes
        public static final int pull_arrow_down = 0x7f020020;
        @DrawableRes
        public static final int rect_corner_solid_ffb422 = 0x7f020021;
        @DrawableRes
        public static final int scrollbar_bg = 0x7f020022;
        @DrawableRes
        public static final int send_msg_text_color = 0x7f020023;
        @DrawableRes
        public static final int split_dotted_line = 0x7f020024;
        @DrawableRes
        public static final int text_color_phone_area_code_select = 0x7f020025;
        @DrawableRes
        public static final int textfield_activated = 0x7f020026;
        @DrawableRes
        public static final int textfield_default = 0x7f020027;
        @DrawableRes
        public static final int tint_color_edit_text = 0x7f020028;
    }

    public static final class id {
        /**
         * btn_login, listed first, holds the highest entry, 0x0050, while gon further down holds
         * 0x0000; here the listing order tells nothing about the numbers.
         */
        @IdRes
        public static final int btn_login = 0x7f080050;
        @IdRes
        public static final int btn_send_house_msg = 0x7f080013;
        /**
         * The chat_from ids take consecutive entries in the order date 0x0018, icon 0x0019,
         * content 0x001a, and the chat_send ids mirror them with 0x0025, 0x0026 and 0x0027.
         */
        @IdRes
        public static final int chat_from_content = 0x7f08001a;
        @IdRes
        public static final int chat_from_date = 0x7f080018;
        @IdRes
        public static final int chat_from_icon = 0x7f080019;
        @IdRes
        public static final int chat_send_content = 0x7f080027;
        @IdRes
        public static final int chat_send_date = 0x7f080025;
        @IdRes
        public static final int chat_send_icon = 0x7f080026;
        @IdRes
        public static final int common_head_back = 0x7f080007;
        @IdRes
        public static final int common_head_title = 0x7f080008;
        @IdRes
        public static final int different_header = 0x7f08000a;
        @IdRes
        public static final int et_input_text = 0x7f08000d;
        @IdRes
        public static final int footer_loadmore_text = 0x7f08003d;
        @IdRes
        public static final int footer_progressbar = 0x7f08003c;
        /**
         * go_to_detail appears both here (0x7f08003b) and in string (0x7f060006), as does
         * order_notification (0x7f08003a here, 0x7f060018 there). The type bytes differ, so the
         * values cannot collide, but a static import of both classes would make the bare name
         * ambiguous, so callers must say which class they mean.
         */
        @IdRes
        public static final int go_to_detail = 0x7f08003b;
        /**
         * gon, invisible and visible hold the three lowest entries, 0x0000, 0x0001 and 0x0002, in
         * that order.
         */
        @IdRes
        public static final int gon = 0x7f080000;
        @IdRes
        public static final int head_arrowImageView = 0x7f08003e;
        @IdRes
        public static final int head_lastUpdatedTextView = 0x7f080041;
        @IdRes
        public static final int head_progressBar = 0x7f08003f;
        @IdRes
        public static final int head_tipsTextView = 0x7f080040;
        @IdRes
        public static final int house_image = 0x7f080010;
        /**
         * house_info_view 0x000f, house_image 0x0010, house_title 0x0011 and house_price 0x0012
         * run consecutively, and btn_send_house_msg 0x0013 follows them, although the alphabetical
         * listing scatters these names.
         */
        @IdRes
        public static final int house_info_view = 0x7f08000f;
        @IdRes
        public static final int house_price = 0x7f080012;
        @IdRes
        public static final int house_title = 0x7f080011;
        @IdRes
        public static final int invisible = 0x7f080001;
        @IdRes
        public static final int iv_back = 0x7f080003;
        @IdRes
        public static final int iv_house = 0x7f08001d;
        @IdRes
        public static final int iv_order_list = 0x7f080015;
        @IdRes
        public static final int iv_phone_area_code = 0x7f080035;
        @IdRes
        public static final int iv_recommend_list = 0x7f080016;
        @IdRes
        public static final int layout_left_right = 0x7f080033;
        @IdRes
        public static final int left_tv = 0x7f08002e;
        @IdRes
        public static final int ll_content = 0x7f080006;
        @IdRes
        public static final int ll_landlord_menu = 0x7f080014;
        @IdRes
        public static final int ll_switch_identity = 0x7f08004b;
        @IdRes
        public static final int lv_chat = 0x7f08000b;
        @IdRes
        public static final int lv_message = 0x7f08004e;
        @IdRes
        public static final int lv_message_list = 0x7f080009;
        @IdRes
        public static final int lv_recommend_house = 0x7f080005;
        @IdRes
        public static final int ly_no_message = 0x7f08004f;
        @IdRes
        public static final int notifaciton_title = 0x7f080037;
        @IdRes
        public static final int notification_content = 0x7f080039;
        @IdRes
        public static final int notification_time = 0x7f080038;
        @IdRes
        public static final int order_notification = 0x7f08003a;
        @IdRes
        public static final int order_notification_internal_title = 0x7f080030;
        @IdRes
        public static final int order_notification_tip = 0x7f080032;
        @IdRes
        public static final int order_notification_title = 0x7f080031;
        @IdRes
        public static final int right_tv = 0x7f08002f;
        @IdRes
        public static final int rv_phone_area_code_select = 0x7f080017;
        @IdRes
        public static final int tv_filter_tips = 0x7f08001c;
        @IdRes
        public static final int tv_homepage = 0x7f08000e;
        @IdRes
        public static final int tv_house_address = 0x7f080022;
        @IdRes
        public static final int tv_house_name = 0x7f08001e;
        @IdRes
        public static final int tv_max_people_num = 0x7f080021;
        @IdRes
        public static final int tv_msg_desc = 0x7f08002b;
        @IdRes
        public static final int tv_msg_hint = 0x7f08002d;
        @IdRes
        public static final int tv_msg_label = 0x7f08002a;
        @IdRes
        public static final int tv_msg_time = 0x7f08002c;
        @IdRes
        public static final int tv_phone_area_code = 0x7f080034;
        @IdRes
        public static final int tv_price = 0x7f080024;
        @IdRes
        public static final int tv_recommend = 0x7f080023;
        @IdRes
        public static final int tv_red_dot_count = 0x7f08004d;
        @IdRes
        public static final int tv_rental_type = 0x7f08001f;
        @IdRes
        public static final int tv_room_num = 0x7f080020;
        @IdRes
        public static final int tv_send = 0x7f08000c;
        @IdRes
        public static final int tv_switch_identity = 0x7f08004c;
        @IdRes
        public static final int tv_title = 0x7f080004;
        @IdRes
        public static final int vi_msg_photo = 0x7f080029;
        @IdRes
        public static final int view_from_house_msg = 0x7f08001b;
        @IdRes
        public static final int view_send_house_msg = 0x7f080028;
        @IdRes
        public static final int view_time = 0x7f080036;
        @IdRes
        public static final int visible = 0x7f080002;
        /**
         * The xlistview footer ids take 0x0042 to 0x0044 in the order content, progressbar,
         * hint_textview, and the header ids take 0x0045 to 0x004a in the order content, text,
         * hint_textview, time, arrow, progressbar; the listing is alphabetical instead.
         */
        @IdRes
        public static final int xlistview_footer_content = 0x7f080042;
        @IdRes
        public static final int xlistview_footer_hint_textview = 0x7f080044;
        @IdRes
        public static final int xlistview_footer_progressbar = 0x7f080043;
        @IdRes
        public static final int xlistview_header_arrow = 0x7f080049;
        @IdRes
        public static final int xlistview_header_content = 0x7f080045;
        @IdRes
        public static final int xlistview_header_hint_textview = 0x7f080047;
        @IdRes
        public static final int xlistview_header_progressbar = 0x7f08004a;
        @IdRes
        public static final int xlistview_header_text = 0x7f080046;
        @IdRes
        public static final int xlistview_header_time = 0x7f080048;
    }

    /**
     * String identifiers with type byte 0x06; the 43 fields hold entries 0x0000 to 0x002a in
     * listed order, so each field's position matches its entry.
     */
    public static final class string {
        @StringRes
        public static final int app_name = 0x7f060000;
        /**
         * The area_desc, hint_*_phone and toast_desc groups each keep the same internal order of
         * hongkong, macao, mainland and taiwan, so their entries sit at fixed distances: each
         * hint_*_phone entry is the matching area_desc entry plus 6, and each toast_desc entry is
         * that area_desc entry plus 0x24. For example, area_desc_macao 0x0002 gives
         * hint_macao_phone 0x0008 and toast_desc_macao 0x0026. This spacing holds only for the
         * values listed here; code should still name each field instead of computing one from
         * another.
         */
        @StringRes
        public static final int area_desc_hongkong = 0x7f060001;
        @StringRes
        public static final int area_desc_macao = 0x7f060002;
        @StringRes
        public static final int area_desc_mainland = 0x7f060003;
        @StringRes
        public static final int area_desc_taiwan = 0x7f060004;
        @StringRes
        public static final int btn_recommend_this_house = 0x7f060005;
        @StringRes
        public static final int go_to_detail = 0x7f060006;
        @StringRes
        public static final int hint_hongkong_phone = 0x7f060007;
        @StringRes
        public static final int hint_macao_phone = 0x7f060008;
        @StringRes
        public static final int hint_mainland_phone = 0x7f060009;
        @StringRes
        public static final int hint_taiwan_phone = 0x7f06000a;
        @StringRes
        public static final int landlord_home_page = 0x7f06000b;
        @StringRes
        public static final int last_update_time = 0x7f06000c;
        @StringRes
        public static final int loading = 0x7f06000d;
        @StringRes
        public static final int mainland_phone_area_code = 0x7f06000e;
        @StringRes
        public static final int malicious_tips = 0x7f06000f;
        @StringRes
        public static final int malicious_tips_simple = 0x7f060010;
        @StringRes
        public static final int menu_delete_message = 0x7f060011;
        @StringRes
        public static final int message = 0x7f060012;
        @StringRes
        public static final int no_message_tip = 0x7f060013;
        @StringRes
        public static final int no_message_tip2 = 0x7f060014;
        @StringRes
        public static final int no_more_message = 0x7f060015;
        @StringRes
        public static final int no_null_message = 0x7f060016;
        @StringRes
        public static final int null_warning = 0x7f060017;
        @StringRes
        public static final int order_notification = 0x7f060018;
        @StringRes
        public static final int pull_down = 0x7f060019;
        @StringRes
        public static final int reflash_done = 0x7f06001a;
        @StringRes
        public static final int reflasing = 0x7f06001b;
        @StringRes
        public static final int remind_pull = 0x7f06001c;
        @StringRes
        public static final int send = 0x7f06001d;
        @StringRes
        public static final int send_house_info = 0x7f06001e;
        @StringRes
        public static final int send_message_hint = 0x7f06001f;
        @StringRes
        public static final int send_new_message = 0x7f060020;
        @StringRes
        public static final int settlement_notification = 0x7f060021;
        @StringRes
        public static final int system_notification = 0x7f060022;
        @StringRes
        public static final int tips_recommend_list = 0x7f060023;
        @StringRes
        public static final int title_recommend_list = 0x7f060024;
        @StringRes
        public static final int toast_desc_hongkong = 0x7f060025;
        @StringRes
        public static final int toast_desc_macao = 0x7f060026;
        @StringRes
        public static final int toast_desc_mainland = 0x7f060027;
        @StringRes
        public static final int toast_desc_taiwan = 0x7f060028;
        @StringRes
        public static final int warning = 0x7f060029;
        /**
         * yesterday holds the last string entry, 0x002a (42), which matches the 43 fields counted
         * from app_name at 0x0000.
         */
        @StringRes
        public static final int yesterday = 0x7f06002a;
    }
}
