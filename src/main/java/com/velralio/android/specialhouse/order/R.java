package com.velralio.android.specialhouse.order;

public final class R {
	public static final class anim {
		public static final int fadein = 2130968598;
		public static final int fadeout = 2130968601;
	}

	public static final class attr {
		public static final int civ_border_color = 2130772250;
		public static final int civ_border_width = 2130772249;
		public static final int civ_border_overlay = 2130772251;
		public static final int civ_fill_color = 2130772252;
		public static final int maxCollapsedLines = 2130772321;
		public static final int colorOutlineOn = 2130772322;
		public static final int colorOutlineOff = 2130772323;
		public static final int colorOutlinePressed = 2130772324;
		public static final int colorFillOn = 2130772325;
		public static final int colorFillOff = 2130772326;
		public static final int colorFillPressedOn = 2130772327;
		public static final int colorFillPressedOff = 2130772328;
		public static final int polygonVertices = 2130772329;
		public static final int polygonRotation = 2130772330;
		public static final int minsu_strokeWidth = 2130772331;
		public static final int ptr_header = 2130772436;
		public static final int ptr_content = 2130772437;
		public static final int ptr_resistance = 2130772438;
		public static final int ptr_ratio_of_header_height_to_refresh = 2130772439;
		public static final int ptr_duration_to_close = 2130772440;
		public static final int ptr_duration_to_close_header = 2130772441;
		public static final int ptr_pull_to_fresh = 2130772442;
		public static final int ptr_rotate_ani_time = 2130772435;
		public static final int ptr_keep_header_when_refresh = 2130772443;
	}

	public static final class color {
		public static final int bg_disabled = 2131427340;

		public static final int bg_gray = 2131427341;

		public static final int bg_immediate_confirm = 2131427342;

		public static final int bg_menu = 2131427343;

		public static final int black = 2131427344;

		public static final int black_333333 = 2131427345;

		public static final int black_474747 = 2131427346;

		public static final int black_555555 = 2131427347;

		public static final int black_666666 = 2131427348;

		public static final int blue_light = 2131427350;

		public static final int btn_text_color_selector = 2131427963;

		public static final int button_disable_color = 2131427358;

		public final static int color_2a2a2a = 2131427427;

		public static final int color_album_description = 2131427438;

		public static final int color_ff6633 = 2131427448;

		public static final int color_ff843e = 2131427449;

		public static final int color_ffb422 = 2131427450;

		public static final int color_text_register = 2131427453;

		public static final int common_black = 2131427455;

		public static final int common_dark_gray = 2131427460;

		public static final int common_gray = 2131427461;

		public static final int common_hint = 2131427466;

		public static final int common_hint_login_register = 2131427467;

		public static final int common_light_black = 2131427468;

		public static final int common_orange_tag = 2131427470;

		public static final int common_red = 2131427471;

		public static final int common_red_tag = 2131427472;

		public static final int common_text_88 = 2131427475;

		public static final int common_text_black = 2131427476;

		public static final int common_text_dark = 2131427477;

		public static final int common_text_grey = 2131427478;

		public static final int common_text_light = 2131427479;

		public static final int common_white = 2131427481;

		public static final int dark_red = 2131427484;

		public static final int divider = 2131427494;

		public static final int divider_e0e0e0 = 2131427495;

		public static final int divider_f2f2f2 = 2131427496;

		public static final int grade_color = 2131427511;

		public static final int gray = 2131427512;

		public static final int gray_3A3A3A = 2131427513;

		public static final int gray_666666 = 2131427514;

		public static final int gray_888888 = 2131427515;

		public static final int gray_9E9E9E = 2131427516;

		public static final int gray_B2B2B2 = 2131427517;

		public static final int gray_D8D8D8 = 2131427518;

		public static final int gray_E0E0E0 = 2131427519;

		public static final int gray_EDF0F0 = 2131427520;

		public static final int gray_EEEEEE = 2131427521;

		public final static int gray_desc = 2131427522;

		public final static int gray_dialog = 2131427523;

		public static final int l_tab_checked = 2131427546;

		public static final int landlord_theme_3BC19D = 2131427547;

		public static final int landlord_theme_CCCCCC = 2131427548;

		public static final int landlord_theme_F6F6F6 = 2131427549;

		public static final int landlord_theme_F8F8F8 = 2131427550;

		public static final int landlord_theme_F9F9F9 = 2131427551;

		public static final int landlord_theme_FBFBFB = 2131427552;

		public static final int landlord_theme_orange_FF7647 = 2131427553;

		public static final int landlord_theme_transparent_04 = 2131427554;

		public static final int list_divider_color = 2131427556;

		public static final int little_green = 2131427558;

		public static final int little_orange = 2131427559;

		public static final int ms_common_hoar = 2131427581;

		public static final int ms_common_light_black_light = 2131427582;

		public static final int ms_common_light_gray = 2131427583;

		public static final int orange = 2131427593;

		public static final int orange_ED8E2C = 2131427594;

		public static final int orange_FF7647 = 2131427595;

		public static final int orange_FFB422 = 2131427596;

		public static final int packing_background = 2131427607;

		public static final int price_bg = 2131427799;

		public static final int price_red = 2131427800;

		public static final int railway_gray = 2131427819;

		public static final int red_FF5555 = 2131427848;

		public static final int sea_red = 2131427853;

		public static final int side_menu_background = 2131427858;

		public static final int side_menu_drawer_shadow = 2131427859;

		public static final int side_menu_item_pressed = 2131427860;

		public static final int tab_checked = 2131427867;

		public static final int tab_normal = 2131427868;

		public static final int text_bg_gray = 2131427871;

		public static final int text_dialog_title = 2131427872;

		public static final int theme_bg_gray = 2131427873;

		public static final int theme_bg_gray_d3d3d3 = 2131427874;

		public static final int theme_bg_gray_f5f5f5 = 2131427875;

		public static final int theme_black = 2131427876;

		public static final int theme_black_half = 2131427878;

		public static final int theme_black_half_transparent = 2131427879;

		public static final int theme_black_light = 2131427880;

		public static final int theme_custom_service_phone = 2131427881;

		public static final int theme_cut_off_line = 2131427882;

		public static final int theme_date_text = 2131427883;

		public static final int theme_error = 2131427884;

		public static final int theme_gray = 2131427885;

		public static final int theme_gray_dark = 2131427886;

		public static final int theme_green = 2131427887;

		public static final int theme_green_circle = 2131427888;

		public static final int theme_green_dark = 2131427889;

		public static final int theme_green_home_page = 2131427890;

		public static final int theme_green_light = 2131427891;

		public static final int theme_green_pressed = 2131427893;

		public static final int theme_grey_f6f6f6 = 2131427894;

		public static final int theme_hint = 2131427895;

		public static final int theme_label_black = 2131427896;

		public static final int theme_label_black_333 = 2131427897;

		public static final int theme_label_grey = 2131427898;

		public static final int theme_label_grey_666 = 2131427899;

		public static final int theme_label_grey_888 = 2131427900;

		public static final int theme_label_grey_b2b2b2 = 2131427901;

		public static final int theme_orange = 2131427902;

		public static final int theme_orange_dark = 2131427903;

		public static final int theme_orange_ff9900 = 2131427904;

		public static final int theme_orange_ff9a00 = 2131427905;

		public static final int theme_orange_ffb422 = 2131427906;

		public static final int theme_orange_home_page = 2131427907;

		public static final int theme_orange_light = 2131427908;

		public static final int theme_orange_not_enable = 2131427909;

		public static final int theme_orange_pressed = 2131427910;

		public static final int theme_primary_dark = 2131427911;

		public static final int theme_rect_border_gray = 2131427912;

		public static final int theme_red = 2131427913;

		public static final int theme_red_e94e4a = 2131427914;

		public static final int theme_red_f95252 = 2131427915;

		public final static int theme_separator_line_grey = 2131427916;

		public static final int theme_text_dark = 2131427917;

		public static final int theme_text_hint_login_register = 2131427918;

		public static final int theme_text_light = 2131427919;

		public static final int theme_text_title = 2131427920;

		public static final int theme_title_black = 2131427921;

		public static final int theme_transparent = 2131427922;

		public static final int theme_transparent_5550413c = 2131427923;

		public static final int theme_white = 2131427924;

		public static final int theme_white_bg_home_page = 2131427925;

		public static final int theme_white_forget_password = 2131427926;

		public static final int theme_white_pressed = 2131427927;

		public static final int theme_white_with_transparent = 2131427928;

		public static final int theme_yellow = 2131427929;

		public static final int title_back_pressed = 2131427930;

		public static final int transparent = 2131427934;

		public static final int white = 2131427941;

		public static final int order_refuse_checkbox_text_selector = 2131427974;

	}

	public static final class drawable {
		public static final int arrow_grey_icon = 2130837636;
		public static final int arrow_write_icon = 2130837639;
		public static final int bg_accept_btn_normal = 2130837646;
		public static final int bg_accept_btn_press = 2130837647;
		public static final int bg_accept_btn_selector = 2130837648;
		public static final int bg_black_666666_border_rect = 2130837650;
		public static final int bg_edit_text = 2130837665;
		public static final int bg_gray_f2f2f2_rect = 2130837669;
		public static final int bg_gray_press = 2130837672;
		public static final int bg_orange_btn_normal = 2130837683;
		public static final int bg_orange_btn_press = 2130837684;
		public static final int bg_orange_btn_selector = 2130837685;
		public static final int bg_orange_ff7647_border_rect = 2130837686;
		public static final int bg_orange_ffb422_border_rect = 2130837687;
		public static final int bg_order_detail_status_head = 2130837688;
		public static final int bg_order_log_green = 2130837689;
		public static final int bg_order_log_grey = 2130837690;
		public static final int bg_order_log_red = 2130837691;
		public static final int bg_red_border_rect = 2130837698;
		public static final int bg_reject_btn_selector = 2130837700;
		public static final int bg_rules_bar = 2130837701;
		public static final int bg_white_btn_selector = 2130837713;
		public static final int bg_white_corner_rect = 2130837714;
		public static final int btn_bg_f2f2f2_selector_with_corner = 2130837741;
		public static final int btn_bg_gray_d3d3d3_border_rect = 2130837745;
		public static final int btn_bg_new_orange_selector = 2130837752;
		public static final int btn_bg_new_orange_selector_with_corner = 2130837753;
		public static final int btn_bg_orange_ff7647_rect_with_3dp_corner = 2130837758;
		public static final int btn_bg_red_border_rect = 2130837765;
		public static final int btn_bg_white_corner_rect = 2130837767;
		public static final int btn_bg_white_rect = 2130837768;
		public static final int btn_bg_white_rect_pressed = 2130837770;
		public static final int checkbox_checked_grey = 2130837823;
		public static final int checkbox_normal_grey = 2130837828;
		public static final int checkbox_selector_order_refuse = 2130837831;
		public static final int icon_arrow_back = 2130838159;
		public static final int icon_checked = 2130838187;
		public static final int icon_circle_green = 2130838189;

		public static final int icon_circle_green_big = 2130838190;
		public static final int icon_circle_orange = 2130838194;
		public static final int icon_crop_cancel = 2130838210;
		public static final int icon_home_clear = 2130838322;
		public static final int icon_order_close_tips = 2130838407;
		public static final int icon_order_date = 2130838408;
		public static final int icon_order_detail = 2130838409;
		public static final int icon_order_im = 2130838410;
		public static final int icon_order_info = 2130838411;
		public static final int icon_order_location = 2130838413;
		public static final int icon_order_nav = 2130838415;
		public static final int icon_order_phone = 2130838416;
		public static final int icon_order_time = 2130838417;
		public static final int icon_order_to_comment = 2130838418;

		public static final int icon_circle_grey_small = 2130838192;
		public static final int loading_footer = 2130838555;
		public static final int loading_style_pb_small = 2130838559;
		public static final int ms_icon_circle_gray = 2130838614;
		public static final int order_empty = 2130838743;
		public static final int orderdetial_icon = 2130838758;
		public static final int pricefilter_flip = 2130839026;
		public static final int ptr_rotate_arrow = 2130839059;
		public static final int pull_arrow_down = 2130839061;
		public static final int rect_corner_solid_ffb422 = 2130839119;
		public static final int scrollbar_bg = 2130839133;
		public static final int shape_gray_dot = 2130839171;
		public static final int shape_green_dot = 2130839172;
		public static final int shape_orange_dot = 2130839173;
		public static final int split_dotted_line = 2130839202;

		public static final int text_color_phone_area_code_select = 2130839227;

		public static final int textfield_activated = 2130839230;

		public static final int textfield_default = 2130839231;

		public static final int tint_color_edit_text = 2130839233;

	}

	public static final class id {
		public static final int fl_bg_order_log = 2131559344;
		public static final int apartment_name_tip_tv = 2131559000;
		public static final int time_tip_tv = 2131559002;
		public static final int time_for_leaving_and_coming_tv = 2131559003;
		public static final int having_count_tip = 2131559004;

		public static final int booking_info_tv = 2131558997;
		public static final int contact_service_arrow = 2131560499;
		public static final int contact_service_tv = 2131560498;
		public static final int apartment_booking_number_tv = 2131559005;
		public static final int arrow_right_img = 2131560539;
		public static final int ll_house_other_desc_title = 2131560309;

		public static final int llv_price_detail = 2131559112;

		public static final int iv_landlord_order_balance = 2131560512;

		public static final int rl_book_rule = 2131560545;

		public static final int tv_date = 2131560168;

		public static final int apartment_name_tv = 2131559001;
		public static final int order_number_tip = 2131558998;
		public static final int order_number_tv = 2131558999;
		public static final int order_total_fee = 2131560543;
		public static final int order_total_fee_tip = 2131560542;

		public static final int order_item = 2131560534;
		public static final int ll_order_view = 2131560500;

		public static final int ll_order_no_result = 2131560510;
		public static final int ll_order_process = 2131560535;
		public static final int line = 2131558746;

		public static final int lv_order_list = 2131560509;
		public static final int order_head_ll = 2131560536;
		public static final int status_img = 2131560473;

		public static final int tv_order_contact = 2131560527;
		public static final int tv_order_delete = 2131560528;
		public static final int tv_order_navigation = 2131560524;
		public static final int tv_order_refuse = 2131560531;

		public static final int tv_order_status_desc = 2131560538;

		public static final int tv_order_status_hint = 2131560521;
		public static final int tv_order_status_text = 2131560537;
		public static final int tv_order_status_tip_text = 2131560540;
		public static final int view_btns = 2131560522;

		public static final int rl_service_phone = 2131560497;

		public static final int btn_know = 2131559559;
		public static final int btn_login = 2131558798;
		public static final int btn_other_house = 2131558833;
		public static final int btn_pay = 2131558830;
		public static final int btn_refund = 2131558834;
		public static final int btn_reminder = 2131558836;

		public static final int btn_comment = 2131558831;

		public static final int btn_again_book = 2131558832;

		public static final int tv_im_btn = 2131558844;
		public static final int tv_phone_btn = 2131558843;
		public static final int tv_details_btn = 2131558842;

		public static final int tv_navigation_btn = 2131558845;

		public static final int btn_cancel = 2131558835;

		public static final int cb_refuse_reason1 = 2131560310;
		public static final int cb_refuse_reason2 = 2131560311;
		public static final int cb_refuse_reason3 = 2131560312;
		public static final int cb_refuse_reason4 = 2131560313;
		public static final int cb_refuse_reason5 = 2131560314;

		public static final int btn_confirm = 2131558829;

		public static final int btn_accept = 2131558994;

		public static final int btn_reject = 2131558995;

		public static final int img_map = 2131558841;
		public static final int iv_back = 2131558780;
		public static final int iv_cancel = 2131558713;
		public static final int iv_circle = 2131559342;

		public static final int iv_center_dot = 2131559913;
		public static final int iv_close = 2131558735;

		public static final int iv_close_order_tips = 2131560508;

		public static final int iv_phone_area_code = 2131560154;
		public static final int tv_phone_area_code = 2131559044;
		public static final int rv_phone_area_code_select = 2131559566;
		public static final int ll_check_in_people = 2131558846;
		public static final int ll_check_in_people_info = 2131558847;
		public static final int ll_content = 2131559041;

		public static final int ll_empty_hint = 2131558741;

		public static final int tv_label_title = 2131558734;

		public static final int tv_card_num = 2131559885;

		public static final int rl_price_detail = 2131560541;
		public static final int rv_order_log_list = 2131559054;

		public static final int content_view = 2131560308;

		public static final int et_input_reason = 2131560315;

		public static final int ll_order_tab_group = 2131560501;

		public static final int order_unsubscribe_tip = 2131560546;

		public static final int tv_order_confirm = 2131560526;
		public static final int tv_order_to_pay = 2131560523;
		public static final int tv_order_to_comment = 2131560530;

		public static final int tv_order_accept = 2131560532;

		public static final int tv_order_book = 2131560529;
		public static final int tv_order_reminder = 2131560525;

		public static final int tv_order_to_contact_customer = 2131560533;

		public static final int order_total_discount = 2131560544;

		public static final int rb_order_1 = 2131560502;
		public static final int rb_order_2 = 2131560503;
		public static final int rb_order_3 = 2131560504;
		public static final int rb_order_4 = 2131560505;
		public static final int vp_order_list = 2131560506;
		public static final int order_detail_layout = 2131558828;

		public static final int ptr_root = 2131558827;

		public static final int iv_top_bar = 2131559912;

		public static final int tv_booking_num = 2131559437;

		public static final int v_line_left = 2131559343;

		public static final int fl_left = 2131559341;

		public static final int tv_content = 2131559549;

		public static final int btn_contact = 2131558996;

		public static final int contact_name_text_tv = 2131559006;
		public static final int contact_name_tv = 2131559007;
		public static final int contact_phone_text_tv = 2131559008;
		public static final int contact_phone_tv = 2131559009;

		public static final int tv_contact_person = 2131558849;
		public static final int tv_contact_mobile = 2131558850;

		public static final int tv_address = 2131558840;

		public static final int head_arrowImageView = 2131560360;
		public static final int head_lastUpdatedTextView = 2131560363;
		public static final int head_tipsTextView = 2131560362;

		public static final int footer_loadmore_text = 2131560359;
		public static final int footer_progressbar = 2131560358;

		public static final int lv_cancel_rule = 2131558778;

		public static final int head_progressBar = 2131560361;

		public static final int tv_order_status = 2131560511;

		public static final int tv_house_name = 2131558784;
		public static final int tv_price = 2131558787;
		public static final int tv_title = 2131558781;
		public static final int tv_total_price = 2131558751;
		public static final int tv_order_price = 2131560514;

		public static final int tv_order_checkin_date = 2131560516;
		public static final int tv_order_checkin_week = 2131560517;
		public static final int tv_order_checkout_date = 2131560518;
		public static final int tv_order_checkout_week = 2131560519;
		public static final int tv_order_total_days = 2131560520;
		public static final int tv_order_num = 2131558848;

		public static final int tv_hint = 2131558779;

		public static final int tv_order_tips = 2131560507;

		public static final int tv_landlord_order_cancel = 2131560513;

		public static final int tv_price_desc_lable = 2131561072;

		public static final int tv_deposit_description = 2131559116;
		public static final int tv_pay_description = 2131559114;
		public static final int tv_discount_description = 2131559110;
		public static final int tv_total = 2131559113;

		public static final int tv_deposit_amount = 2131559117;
		public static final int tv_pay_amount = 2131559115;

		public static final int tv_unit_price = 2131559111;
		public static final int tv_detail_description = 2131559119;
		public static final int tv_total_price_desc_lable = 2131559118;

		public static final int tv_date_desc = 2131558839;
		public static final int tv_checkin_date = 2131558837;
		public static final int tv_checkout_date = 2131558838;

		public static final int tv_subtotal = 2131561073;
		public static final int tv_detail = 2131560119;
		public static final int tv_order_house_name = 2131560515;
		public static final int tv_name = 2131559080;
		public static final int tv_time_date = 2131560118;

		public static final int iv_bottom_bar = 2131559914;
		public static final int tv_order_number = 2131559053;

		public static final int ptr_classic_header_rotate_view = 2131559470;
		public static final int ptr_classic_header_rotate_view_header_last_update = 2131559469;
		public static final int ptr_classic_header_rotate_view_header_text = 2131559467;
		public static final int ptr_classic_header_rotate_view_header_title = 2131559468;
		public static final int ptr_classic_header_rotate_view_progressbar = 2131559471;

		public static final int xlistview_footer_content = 2131560364;
		public static final int xlistview_footer_hint_textview = 2131560366;
		public static final int xlistview_footer_progressbar = 2131560365;
		public static final int xlistview_header_arrow = 2131560371;
		public static final int xlistview_header_content = 2131560367;
		public static final int xlistview_header_hint_textview = 2131560369;
		public static final int xlistview_header_progressbar = 2131560372;
		public static final int xlistview_header_text = 2131560368;
		public static final int xlistview_header_time = 2131560370;
	}

	public static final class layout {
		public static final int act_cancle_rules = 2130903080;

		public static final int act_customer_order_details = 2130903090;

		public static final int act_landlord_order_detail = 2130903118;

		public static final int act_order_list = 2130903130;

		public static final int act_order_log = 2130903131;

		public static final int act_price_detail = 2130903140;

		public static final int cube_ptr_classic_default_header = 2130903215;

		public static final int cube_ptr_simple_loading = 2130903216;

		public static final int dialog_phone_area_code_select = 2130903249;

		public static final int item_check_in_people = 2130903355;

		public static final int item_debook_rules = 2130903367;

		public static final int item_order_log_list = 2130903432;
		public static final int item_phone_suffix = 2130903438;
		public static final int layout_order_balance_dialog = 2130903503;
		public static final int layout_order_refuse_reason = 2130903504;
		public static final int order_list_container = 2130903572;

		public static final int order_list_content = 2130903573;
		public static final int order_list_item = 2130903574;

		public static final int order_list_item_container = 2130903575;
		public static final int ms_listview_footer = 2130903530;
		public static final int ms_listview_header = 2130903531;
		public static final int ms_xlistview_footer = 2130903533;
		public static final int ms_xlistview_header = 2130903534;
		public static final int order_detail_bottom_part = 2130903571;

		public static final int orderdetail_head = 2130903576;

		public static final int orderdetail_status_part = 2130903577;
		public static final int price_detail_item = 2130903750;
	}

	public final static class string {

		public static final int accept_order = 2131165272;
		public static final int accept_order_success = 2131165273;

		public static final int apartment_name = 2131165307;

		public static final int app_name = 2131165309;

		public static final int area_desc_hongkong = 2131165314;

		public static final int area_desc_macao = 2131165315;

		public static final int area_desc_mainland = 2131165316;

		public static final int area_desc_taiwan = 2131165317;

		public static final int booking_info = 2131165363;
		public static final int cancel_button = 2131165393;

		public static final int cancel_order_hint = 2131165398;

		public static final int cannot_pay_hint = 2131165410;

		public static final int check_in_confirm = 2131165423;
		public static final int cancled = 2131165408;

		public static final int confirm_button = 2131165471;
		public static final int contact_customer = 2131165475;

		public static final int contact_service = 2131165477;

		public static final int contacts_name = 2131165486;
		public static final int contacts_phone = 2131165487;

		public static final int customer_order_all = 2131165508;

		public static final int customer_order_being = 2131165509;
		public static final int customer_order_finish = 2131165510;

		public static final int customer_order_pay = 2131165511;

		public static final int cube_ptr_hours_ago = 2131165249;

		public static final int cube_ptr_last_update = 2131165250;

		public static final int cube_ptr_minutes_ago = 2131165251;

		public static final int cube_ptr_pull_down = 2131165252;

		public static final int cube_ptr_pull_down_to_refresh = 2131165253;

		public static final int cube_ptr_refresh_complete = 2131165254;

		public static final int cube_ptr_refreshing = 2131165255;

		public static final int cube_ptr_release_to_refresh = 2131165256;

		public static final int cube_ptr_seconds_ago = 2131165257;

		public static final int delete_order = 2131165524;

		public static final int delete_order_succeed = 2131165525;

		public static final int empty_order_hint = 2131165552;
		public static final int empty_order_hint1 = 2131165553;

		public static final int empty_order_hint2 = 2131165554;

		public static final int has_bill = 2131165647;

		public static final int having_done = 2131165649;

		public static final int having_rooms = 2131165650;

		public static final int hint_hongkong_phone = 2131165652;

		public static final int hint_macao_phone = 2131165653;

		public static final int hint_mainland_phone = 2131165654;

		public static final int hint_taiwan_phone = 2131165656;

		public static final int house_detail_dialog_confirm = 2131165699;

		public static final int label_cancel_rule = 2131165775;
		public static final int label_hint_cancel_rule = 2131165789;
		public static final int last_update_time = 2131165844;

		public static final int landlord_order_accept = 2131165823;

		public static final int landlord_order_being = 2131165824;
		public static final int landlord_order_finish = 2131165825;

		public static final int landlord_order_status_hint_checkin = 2131165826;

		public static final int landlord_order_status_hint_finish = 2131165827;

		public static final int landlord_order_status_hint_to_accept = 2131165828;

		public static final int landlord_order_status_hint_to_pay = 2131165829;

		public static final int loading = 2131165869;
		public static final int login = 2131165879;
		public static final int mainland_phone_area_code = 2131165942;

		public static final int order_apartment_count = 2131166047;

		public static final int order_balance_info = 2131166048;

		public static final int order_balance_title = 2131166049;

		public static final int order_btn_accept = 2131166051;

		public static final int order_btn_again_book = 2131166052;

		public static final int order_btn_book = 2131166053;

		public static final int order_btn_cancel = 2131166054;

		public static final int order_btn_comment = 2131166055;

		public static final int order_btn_confirm = 2131166056;

		public static final int order_btn_contact = 2131166057;

		public static final int order_btn_contact_customer = 2131166058;

		public static final int order_btn_delete = 2131166059;

		public static final int order_btn_navigation = 2131166060;

		public static final int order_btn_other_house = 2131166061;

		public static final int order_btn_pay = 2131166062;

		public static final int order_btn_refund = 2131166063;

		public static final int order_btn_refuse = 2131166064;

		public static final int order_btn_reminder = 2131166065;

		public static final int order_check_in_hint = 2131166069;

		public static final int order_check_out_hint = 2131166071;

		public static final int order_date_total = 2131166073;

		public static final int order_date_week = 2131166074;

		public static final int order_detail = 2131166075;

		public static final int order_fee = 2131166076;

		public static final int order_number = 2131166083;
		public static final int order_refuse_reason = 2131166087;
		public static final int order_refuse_reason_hint = 2131166088;

		public static final int order_status_hint_finish = 2131166089;
		public static final int order_status_hint_to_accept = 2131166090;
		public static final int order_status_hint_to_pay = 2131166091;

		public static final int pull_down = 2131166523;
		public static final int reflash_done = 2131166611;
		public static final int reflasing = 2131166612;
		public static final int refund = 2131166613;

		public static final int refund_hint = 2131166614;

		public static final int refund_policy = 2131166621;

		public static final int refuse_order_success = 2131166628;
		public static final int refuse_reason_1 = 2131166629;
		public static final int refuse_reason_2 = 2131166630;
		public static final int refuse_reason_3 = 2131166631;
		public static final int refuse_reason_4 = 2131166632;
		public static final int refuse_reason_5 = 2131166633;

		public static final int reject_order = 2131166660;
		public static final int remind_pull = 2131166662;
		public static final int reminder_order = 2131166663;
		public static final int service_phone = 2131166709;
		public static final int time_tip = 2131166767;

		public static final int title_order_log = 2131166789;
		public static final int toast_desc_hongkong = 2131166804;
		public static final int toast_desc_macao = 2131166805;

		public static final int toast_desc_mainland = 2131166806;
		public static final int toast_desc_taiwan = 2131166807;
		public static final int waiting_for_acceptation = 2131166851;
		public static final int waiting_for_paying = 2131166852;
		public static final int waiting_rooms = 2131166853;

	}

	public static final class style {
		public static final int PhoneAreaCodeDialog = 2131296503;

		public static final int ms_details_btn = 2131296837;

		public static final int ms_details_orange_btn = 2131296838;

		public static final int order_btn = 2131296846;

		public static final int order_refuse_button_style = 2131296849;

		public static final int order_tab_rb = 2131296850;
		public static final int popoutwindow_animation = 2131296926;
	}

	public static final class styleable {

		public static final int CircleImageView_civ_border_color = 1;
		public static final int CircleImageView_civ_border_overlay = 2;
		public static final int CircleImageView_civ_border_width = 0;
		public static final int CircleImageView_civ_fill_color = 3;

		public static final int ExpandTextView_maxCollapsedLines = 0;

		public static final int FlexibleRatingBar_colorFillOff = 4;
		public static final int FlexibleRatingBar_colorFillOn = 3;
		public static final int FlexibleRatingBar_colorFillPressedOff = 6;
		public static final int FlexibleRatingBar_colorFillPressedOn = 5;
		public static final int FlexibleRatingBar_colorOutlineOff = 1;
		public static final int FlexibleRatingBar_colorOutlineOn = 0;
		public static final int FlexibleRatingBar_colorOutlinePressed = 2;
		public static final int FlexibleRatingBar_minsu_strokeWidth = 9;
		public static final int FlexibleRatingBar_polygonRotation = 8;
		public static final int FlexibleRatingBar_polygonVertices = 7;

		public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;

		public static final int[] CircleImageView = { R.attr.civ_border_width,
				R.attr.civ_border_color, R.attr.civ_border_overlay,
				R.attr.civ_fill_color };
		public static final int[] ExpandTextView = { R.attr.maxCollapsedLines };
		public static final int[] FlexibleRatingBar = { R.attr.colorOutlineOn,
				R.attr.colorOutlineOff, R.attr.colorOutlinePressed,
				R.attr.colorFillOn, R.attr.colorFillOff,
				R.attr.colorFillPressedOn, R.attr.colorFillPressedOff,
				R.attr.polygonVertices, R.attr.polygonRotation,
				R.attr.minsu_strokeWidth };
		public static final int[] PtrClassicHeader = { R.attr.ptr_rotate_ani_time };
		public static final int[] PtrFrameLayout = { R.attr.ptr_header,
				R.attr.ptr_content, R.attr.ptr_resistance,
				R.attr.ptr_ratio_of_header_height_to_refresh,
				R.attr.ptr_duration_to_close,
				R.attr.ptr_duration_to_close_header, R.attr.ptr_pull_to_fresh,
				R.attr.ptr_keep_header_when_refresh };

		public static final int PtrFrameLayout_ptr_content = 1;
		public static final int PtrFrameLayout_ptr_duration_to_close = 4;
		public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
		public static final int PtrFrameLayout_ptr_header = 0;
		public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
		public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
		public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
		public static final int PtrFrameLayout_ptr_resistance = 2;
	}
}
