package com.dp.android.elong;
import android.support.annotation.DrawableRes;

/**
 * Each field is a static final int set from a literal, so it is a compile-time constant. That lets
 * it appear where Java needs a constant expression, such as annotation values and switch case
 * labels. It also means javac copies the number into every class that reads it, so a changed value
 * reaches those classes only when they are recompiled.
 */
public final class R2 {

    /**
     * Every drawable ID here shares the high bits 0x7f02, and each entry is exactly one more than
     * the entry before it. The entries run in the string order of their names, not by feature or
     * meaning. The values must stay distinct, because two names with the same number in one switch
     * would be a duplicate case label and fail to compile.
     */
    public static final class drawable {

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
         * A new name prefix starts here, but the numbering carries on from the number picker
         * entries with no gap. The prefix does not mark a separate number range.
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

        /**
         * orderflowgray_ico follows the order_ names because '_' (0x5F) sorts before 'f' (0x66).
         * Every order_ name therefore comes before every orderflow name.
         */
        @DrawableRes
        public static final int orderflowgray_ico = 0x7f02029d;

        @DrawableRes
        public static final int orderflowgray_ico_nopath = 0x7f02029e;

        /**
         * The two paymeng_ names come before every payment_ name because "paymeng" sorts before
         * "payment" ('g' before 't'). Their values sit between order and payment entries for that
         * reason only.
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
         * The loading frames are numbered in string order of their names, not numeric order. The
         * run is 1, 10 to 19, 2, 20 to 24, 3 to 9. So payment_logo_loading1 is 0x7f020315 and
         * payment_logo_loading10 is 0x7f020316. Adding a frame offset to this value does not step
         * through frames 1, 2, 3; each frame has to be taken by its own name.
         */
        @DrawableRes
        public static final int payment_logo_loading1 = 0x7f020315;

        /**
         * This is one more than payment_logo_loading1, although it is the tenth frame by name.
         * Frames 10 through 19 fill 0x7f020316 to 0x7f02031f.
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
         * Frame 2 comes only after frame 19, at 0x7f020320. Its distance from frame 1 is
         * 0x7f020320 - 0x7f020315 = 11, not 1.
         */
        @DrawableRes
        public static final int payment_logo_loading2 = 0x7f020320;

        /**
         * Frames 20 through 24 follow frame 2 directly, from 0x7f020321 to 0x7f020325.
         */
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

        /**
         * Frame 3 follows frame 24. Frames 3 to 9 then run from 0x7f020326 to 0x7f02032c, so frame
         * 9 holds the highest loading value.
         */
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

        @DrawableRes
        public static final int payment_logo_loading9 = 0x7f02032c;

        /**
         * payment_mastercard comes right after the last loading frame because "ma" sorts after
         * "lo". The loading frames are the only numbered run in this class, and no other entry
         * sits between them.
         */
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

        /**
         * person_ names follow every payment_ name because 'e' sorts after 'a' in the second
         * letter. The same string order puts the pl and pm names after photo_loading.
         */
        @DrawableRes
        public static final int person_msgbox_bg = 0x7f020370;

        @DrawableRes
        public static final int person_msgbox_bg_press = 0x7f020371;

        @DrawableRes
        public static final int photo_loading = 0x7f020372;

        @DrawableRes
        public static final int plus_add_question_button_icon = 0x7f020373;

        /**
         * The pm_ names close the class because "pm" sorts after "pl" and "ph". Any name added to
         * this group takes the place its string order gives it. The numbers of every entry after
         * that place then shift, and the sources that read them must be recompiled.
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

        @DrawableRes
        public static final int pm_booking_pay_question_mark = 0x7f020379;

    }

}
