package com.dp.android.elong;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Holds resource IDs as compile-time constants grouped by resource type. Because every field is
 * static final with a constant initializer, the values can appear in annotation arguments and
 * switch labels. Callers copy these numbers into their own class files when they compile, so a
 * changed value here has no effect on a caller until that caller is recompiled. Each value must
 * equal the ID of the same-named resource in the packaged resource table. If it does not, a lookup
 * through Resources either returns a different resource of that type or throws
 * Resources.NotFoundException.
 */
public final class R2 {

    /**
     * Dimension IDs. These values are not in the same order as the names. The lowest values,
     * 2131230720 through 2131230737, belong to entries spread across the list, for example
     * abc_alert_dialog_button_bar_height = 2131230720 and abc_switch_padding = 2131230737. Do not
     * derive one dimension ID from another by adding an offset, and do not assume that
     * neighbouring fields hold adjacent values.
     */
    public static final class dimen {
        @DimenRes
		public static final int abc_action_bar_content_inset_material = 2131230732;
        @DimenRes
		public static final int abc_action_bar_content_inset_with_nav = 2131230733;
        @DimenRes
		public static final int abc_action_bar_default_height_material = 2131230721;
        @DimenRes
		public static final int abc_action_bar_default_padding_end_material = 2131230734;
        @DimenRes
		public static final int abc_action_bar_default_padding_start_material = 2131230735;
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
         * The toolbar title and subtitle sizes (2131230724 and 2131230723) sit in the low block
         * and are listed in reverse value order, so adding 1 to one of them gives an unrelated
         * dimension, not the other.
         */
        @DimenRes
		public static final int abc_text_size_title_material_toolbar = 2131230724;
        @DimenRes
		public static final int abc_text_size_subtitle_material_toolbar = 2131230723;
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
         * Both dimens_ entries continue the upper run, 2131230817 and 2131230818. Within each
         * type, no two fields here share a value. That must stay true, because a lookup by ID
         * could not tell two such resources apart.
         */
        @DimenRes
		public static final int dimens_0_dp = 2131230817;
        @DimenRes
		public static final int dimens_10_dp = 2131230818;
    }

    /**
     * Drawable IDs. Each value is one more than the value on the previous field, running from
     * 2130838394 to 2130838583. That is 2130838583 - 2130838394 + 1 = 190 entries. The values
     * follow the order of the names as strings, and that order is not the numeric order of any
     * digits inside the names.
     */
    public static final class drawable {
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
    	@DrawableRes
		public static final int pos_h=2130838408;
    	@DrawableRes
		public static final int pos_n=2130838409;

    	@DrawableRes
		public static final int pricefilter_flip_pressed=2130838410;
    	@DrawableRes
		public static final int pricefilter_point=2130838411;

    	@DrawableRes
		public static final int progress=2130838412;
    	/**
    	 * The loading frames are numbered by string order, not numeric order: _1 = 2130838413, _10
    	 * = 2130838414, ... _18 = 2130838421, then _2 = 2130838423. Computing frame n as
    	 * progressbar_loading_1 + (n - 1) gives _10 for n = 2, and for n = 10 it gives 2130838422,
    	 * which is progressbar_loading_18. Pick frames by field name, never by arithmetic on these
    	 * values.
    	 */
    	@DrawableRes
		public static final int progressbar_loading_1=2130838413;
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
    	 * progressbar_loading_2 is 2130838423, two more than _18 (2130838421), because
    	 * progressbar_mini's value 2130838431 comes later in the list. Frame IDs are therefore not
    	 * contiguous even within the _2 to _9 run relative to _1.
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
    	@DrawableRes
		public static final int progressbar_loading_9=2130838430;
    	@DrawableRes
		public static final int progressbar_mini=2130838431;
    	@DrawableRes
		public static final int progressbar_mini_graybar=2130838432;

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
    	 * The rating bar drawables with the _bg and _fg suffixes are separate IDs with consecutive
    	 * values (2130838440 and 2130838445 for the plain pair). A layer or clip drawable that
    	 * combines them still has to reference each one by name.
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
    	 * This run of seventeen consecutive IDs (2130838446 through 2130838462) follows the
    	 * alphabetical order of the two-letter suffixes. Any table that maps those suffixes to
    	 * images should reference the fields directly, so that it stays correct when an entry is
    	 * added and the later values move.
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
    	/**
    	 * The selector_ entries hold the IDs of state-list drawables. The pressed or checked
    	 * images they reference are resolved inside the resource files, not through these
    	 * constants.
    	 */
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
    	/**
    	 * The checked and unchecked variants sit next to the plain single_invoice_checkbox_bg
    	 * entry, at 2130838514 and 2130838515. Toggling between them by adding or subtracting 1
    	 * relies on the name order staying the same, so choose the variant by field name.
    	 */
    	@DrawableRes
		public static final int single_invoice_checkbox_bg_checked=2130838514;
    	@DrawableRes
		public static final int single_invoice_checkbox_bg_unchecked=2130838515;
    	@DrawableRes
		public static final int small_loading=2130838516;
    	@DrawableRes
		public static final int small_loading_center=2130838517;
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
    	@DrawableRes
		public static final int switch_thumb_off=2130838534;
    	@DrawableRes
		public static final int switch_thumb_on=2130838535;
    	@DrawableRes
		public static final int switch_track=2130838536;
    	@DrawableRes
		public static final int switch_track_on=2130838537;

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

    	/**
    	 * From here the IDs continue to the last entry, xialakuang_bg = 2130838583, with no change
    	 * to the one-per-field step.
    	 */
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
    	@DrawableRes
		public static final int xialakuang_bg=2130838583;
	}

}
