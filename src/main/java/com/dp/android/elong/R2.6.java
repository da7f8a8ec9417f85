package com.dp.android.elong;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

// Resource identifier constants, grouped by resource type.
public final class R2 {

	public static final class color {
		/**
		 * Each static final int with a literal initialiser is a compile-time constant. That lets
		 * it appear in annotation arguments and switch case labels. It also means javac copies the
		 * number into every class that uses it, so a changed value only reaches callers that are
		 * recompiled; the others keep the old number.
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
		 * This id, 0x7f0b0001, sits among entries in the 0x01c9 range. Source order is
		 * alphabetical by name and does not follow numeric order, so an id must never be computed
		 * by adding an offset to a neighbouring constant.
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
		@ColorRes
		public static final int btn_common_blue_pressed = 0x7f0b0014;
		@ColorRes
		public static final int button_material_dark = 0x7f0b0015;
		@ColorRes
		public static final int button_material_light = 0x7f0b0016;
		@ColorRes
		public static final int button_pressed = 0x7f0b0017;
		@ColorRes
		public static final int button_text_selecter_lightblack = 0x7f0b01dd;
		@ColorRes
		public static final int button_unpressed = 0x7f0b0018;
		@ColorRes
		public static final int calendar_datecell_text = 0x7f0b01de;
		@ColorRes
		public static final int circle_gray = 0x7f0b0019;
		@ColorRes
		public static final int city_tab_text_selecter = 0x7f0b01df;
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
		@ColorRes
		public static final int cmbkb_sbc_layout_view = 0x7f0b0040;
	}

	/**
	 * Every constant in this class carries type byte 0x08. For example, dimens_12_dp = 0x7f080063
	 * is package 0x7f, type 0x08 and entry 0x0063 (99). Because the package byte is 0x7f, every
	 * value here is nonzero and cannot be mistaken for 0, which Android uses to mean "no
	 * resource".
	 */
	public static final class dimen {
		/**
		 * The number and unit in names such as dimens_12_dp or pm_dimens_2dot5_dp are only part of
		 * the identifier. The constant holds a resource id, not a size. The actual dimension comes
		 * from Resources at run time, for example getDimensionPixelSize, and it follows the
		 * current configuration.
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
		@DimenRes
		public static final int dimens_1_px = 0x7f08006e;
		@DimenRes
		public static final int dimens_20_dp = 0x7f08006f;
		@DimenRes
		public static final int dimens_24_dp = 0x7f080070;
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
		/**
		 * A dimen resource id can also refer to a unitless value, as the alpha names here suggest.
		 * The id alone does not show which one it is, so the resource definition decides how the
		 * value must be read.
		 */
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
		 * notification_content_margin_start (0x7f080012) and the entries just after it break the
		 * rising 0x00a* run around them. notification_right_side_padding_top comes later in the
		 * source but holds the lower value 0x7f080010. Ids are assigned independently of
		 * declaration order.
		 */
		@DimenRes
		public static final int notification_content_margin_start = 0x7f080012;
		@DimenRes
		public static final int notification_large_icon_height = 0x7f0800a7;
		@DimenRes
		public static final int notification_large_icon_width = 0x7f0800a8;
		@DimenRes
		public static final int notification_main_column_padding_top = 0x7f080013;
		@DimenRes
		public static final int notification_media_narrow_margin = 0x7f080014;
		@DimenRes
		public static final int notification_right_icon_size = 0x7f0800a9;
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
		@DimenRes
		public static final int pm__common_head_height = 0x7f0800b2;
		@DimenRes
		public static final int pm_cmbkb_key_height = 0x7f0800b3;
		@DimenRes
		public static final int pm_cmbkb_key_height_qwerty = 0x7f0800b4;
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
		@DimenRes
		public static final int top_search_box_height = 0x7f080126;
	}
}
