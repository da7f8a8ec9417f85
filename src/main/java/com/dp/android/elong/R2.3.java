package com.dp.android.elong;

import android.support.annotation.DrawableRes;

/**
 * Holds drawable resource IDs as static final int constants. Java inlines such constants into
 * every class that reads them when that class is compiled. If a value here changes, each dependent
 * class must be recompiled, or it keeps the old number. Because the values are compile-time
 * constants, they can also be used where Java requires a constant, such as annotation arguments
 * and switch case labels.
 */
public final class R2 {
	/**
	 * The nested class is named in lower case so that references read as R2.drawable.name. Every
	 * value must equal the ID that the app's resource table assigns to the drawable of the same
	 * name. A value that does not match either loads a different drawable or makes Resources throw
	 * Resources.NotFoundException.
	 */
	public static final class drawable {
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
		/**
		 * hotel_fucous_button_disabled and need_hotel_fucous_button_disabled are separate entries
		 * with different IDs (0x163 and 0x246). Code choosing between them gets different
		 * drawables even though the names differ only by prefix.
		 */
		@DrawableRes
		public static final int hotel_fucous_button_disabled = 0x7f020163;
		@DrawableRes
		public static final int hotel_list_bottom_bar = 0x7f020164;
		@DrawableRes
		public static final int hotel_list_hearbar_clear_icon = 0x7f020165;
		@DrawableRes
		public static final int hotel_listeitem_bargain_bg = 0x7f020166;
		/**
		 * Entries are ordered by name as text, not by the number inside the name. So
		 * hotel_loading1 is 0x7f020167, followed by hotel_loading10 (0x168) and hotel_loading11
		 * (0x169), and only then hotel_loading2 (0x16a). Code that builds a frame sequence must
		 * list the IDs by name. Adding 1 to hotel_loading1 gives hotel_loading10, not
		 * hotel_loading2.
		 */
		@DrawableRes
		public static final int hotel_loading1 = 0x7f020167;
		@DrawableRes
		public static final int hotel_loading10 = 0x7f020168;
		@DrawableRes
		public static final int hotel_loading11 = 0x7f020169;
		/**
		 * hotel_loading2 through hotel_loading9 run from 0x16a to 0x171 and are contiguous among
		 * themselves. The whole series of eleven frames is still not contiguous in numeric order.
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
		/**
		 * ic_home_oder and ic_home_oder_pressed keep the spelling of the resource names. A
		 * constant here resolves only if its name matches the drawable's name exactly. Correcting
		 * the spelling here alone would leave the constant pointing at no resource of that name.
		 */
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
		/**
		 * The three-letter icon_ names from icon_aed to icon_zar are ordered purely by name,
		 * interleaved with unrelated icons such as icon_login and icon_navi_message. Their IDs do
		 * not form a separate block, so they cannot be selected by an offset from the first one.
		 */
		@DrawableRes
		public static final int icon_krw = 0x7f0201b3;
		@DrawableRes
		public static final int icon_lak = 0x7f0201b4;
		@DrawableRes
		public static final int icon_lkr = 0x7f0201b5;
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
		 * The logo_loading series follows the same text ordering over 24 frames. logo_loading1 is
		 * 0x7f0201fd and logo_loading10 to logo_loading19 follow it directly, ending at 0x207.
		 * logo_loading2 is 0x7f020208, logo_loading20 to logo_loading24 run 0x209 to 0x20d, and
		 * logo_loading3 starts at 0x20e. Walking the IDs by arithmetic therefore interleaves the
		 * frames as 1, 10–19, 2, 20–24, 3–9.
		 */
		@DrawableRes
		public static final int logo_loading1 = 0x7f0201fd;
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
		 * These two entries break the run of neighbouring values. They sit at 0x043a and 0x043b,
		 * while the fields on either side continue from 0x0261 to 0x0262. The numbers here cannot
		 * be assumed to grow by one per field. Adding or removing a field does not tell you the
		 * neighbouring values.
		 */
		@DrawableRes
		public static final int notification_template_icon_bg = 0x7f02043a;
		/**
		 * Paired with the entry above at the next index (0x043b). The two values should stay
		 * consistent with the resource table as a pair, not be renumbered to fit the surrounding
		 * sequence.
		 */
		@DrawableRes
		public static final int notification_template_icon_low_bg = 0x7f02043b;
		/**
		 * The sequence resumes at 0x0262 directly after 0x0261, the value before the two
		 * out-of-range entries.
		 */
		@DrawableRes
		public static final int notification_tile_bg = 0x7f020262;
		@DrawableRes
		public static final int notify_panel_notification_icon_bg = 0x7f020263;
		/**
		 * The np_numberpicker entries alternate dark and light variants for each state, with each
		 * pair at consecutive indexes. For example, down_btn is 0x264 for dark and 0x265 for
		 * light. This only reflects name ordering. Lookup code should still reference each name,
		 * not compute one variant from the other.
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
	}

}
