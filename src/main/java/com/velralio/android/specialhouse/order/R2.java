/*
 * Holds the int resource identifiers the order screens use, grouped into nested classes by
 * resource type: strings, view ids, drawables, colors and attributes. Every field is a public
 * static final int set from a hex literal, so each one is a compile-time constant. That lets
 * callers use these fields as annotation values and as switch case labels, which a non-constant
 * field could not be. Each value has three parts: the top byte 0x7f, a type byte shared by every
 * constant in one nested class, and a 16-bit entry index. Nothing here runs at load time beyond
 * holding these numbers; callers pass them wherever a resource id of the annotated type is
 * expected.
 */
package com.velralio.android.specialhouse.order;

import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

/**
 * Final, and made only of static nested classes with static fields, so it carries no instance
 * state and callers only read its members. Each field is a compile-time constant, so the language
 * copies its value into every class that reads it. A class compiled against an old value keeps
 * that old number until it is recompiled. Renaming a field breaks callers when they compile.
 * Changing a value compiles cleanly but makes every reader point at whatever resource now has that
 * number.
 */
public final class R2 {
    /**
     * String resource identifiers, all with type byte 0x05, so values run from 0x7f050000 upward.
     * The 113 fields use entry indexes 0x0000 through 0x0070, one index each. Fields are listed by
     * name, not by value, so the order of the declarations says nothing about which index a field
     * holds. A new string must take an index not used here; otherwise two names would resolve to
     * the same text.
     */
    public static final class string {
        /**
         * Worked example of the layout: 0x7f050009 splits into package byte 0x7f, type byte 0x05
         * and entry 0x0009. In decimal that is 2130706432 + 327680 + 9 = 2131034121. Because the
         * top byte 0x7f is below 0x80, the sign bit stays clear, so every value in this file is a
         * positive int.
         */
        @StringRes
        public static final int accept_order=0x7f050009;
        @StringRes
        public static final int accept_order_success=0x7f05000a;
        @StringRes
        public static final int apartment_name=0x7f05000b;
        @StringRes
        public static final int app_name=0x7f05000c;
        /**
         * The area_desc_, hint_..._phone and toast_desc_ groups each hold four consecutive indexes
         * in the same name order: hongkong, macao, mainland, taiwan. So the offset from a group's
         * first field is the same in every group. For example, area_desc_taiwan minus
         * area_desc_hongkong is 0x0010 - 0x000d = 3, and toast_desc_taiwan minus
         * toast_desc_hongkong is 0x006d - 0x006a = 3. Code that relies on such offsets depends on
         * this order holding.
         */
        @StringRes
        public static final int area_desc_hongkong=0x7f05000d;
        @StringRes
        public static final int area_desc_macao=0x7f05000e;
        @StringRes
        public static final int area_desc_mainland=0x7f05000f;
        @StringRes
        public static final int area_desc_taiwan=0x7f050010;
        @StringRes
        public static final int booking_info=0x7f050011;
        @StringRes
        public static final int cancel_button=0x7f050012;
        @StringRes
        public static final int cancel_order_hint=0x7f050013;
        @StringRes
        public static final int cancled=0x7f050014;
        @StringRes
        public static final int cannot_pay_hint=0x7f050015;
        @StringRes
        public static final int check_in_confirm=0x7f050016;
        @StringRes
        public static final int confirm_button=0x7f050017;
        @StringRes
        public static final int contact_customer=0x7f050018;
        @StringRes
        public static final int contact_service=0x7f050019;
        @StringRes
        public static final int contacts_name=0x7f05001a;
        @StringRes
        public static final int contacts_phone=0x7f05001b;
        /**
         * The cube_ptr_ fields hold the nine lowest string indexes, 0x0000 through 0x0008. They
         * sit here, in the middle of the list, only because of name order. Every other string in
         * this class counts up from 0x0009 in declaration order. Inserting a new name between
         * existing ones therefore does not change any existing value, as long as the newcomer
         * takes an unused index.
         */
        @StringRes
        public static final int cube_ptr_hours_ago=0x7f050000;
        @StringRes
        public static final int cube_ptr_last_update=0x7f050001;
        @StringRes
        public static final int cube_ptr_minutes_ago=0x7f050002;
        @StringRes
        public static final int cube_ptr_pull_down=0x7f050003;
        @StringRes
        public static final int cube_ptr_pull_down_to_refresh=0x7f050004;
        @StringRes
        public static final int cube_ptr_refresh_complete=0x7f050005;
        @StringRes
        public static final int cube_ptr_refreshing=0x7f050006;
        @StringRes
        public static final int cube_ptr_release_to_refresh=0x7f050007;
        @StringRes
        public static final int cube_ptr_seconds_ago=0x7f050008;
        @StringRes
        public static final int customer_order_all=0x7f05001c;
        @StringRes
        public static final int customer_order_being=0x7f05001d;
        @StringRes
        public static final int customer_order_finish=0x7f05001e;
        @StringRes
        public static final int customer_order_pay=0x7f05001f;
        @StringRes
        public static final int delete_order=0x7f050020;
        @StringRes
        public static final int delete_order_succeed=0x7f050021;
        @StringRes
        public static final int empty_order_hint=0x7f050022;
        @StringRes
        public static final int empty_order_hint1=0x7f050023;
        @StringRes
        public static final int empty_order_hint2=0x7f050024;
        @StringRes
        public static final int has_bill=0x7f050025;
        @StringRes
        public static final int having_done=0x7f050026;
        @StringRes
        public static final int having_rooms=0x7f050027;
        @StringRes
        public static final int hint_hongkong_phone=0x7f050028;
        @StringRes
        public static final int hint_macao_phone=0x7f050029;
        @StringRes
        public static final int hint_mainland_phone=0x7f05002a;
        @StringRes
        public static final int hint_taiwan_phone=0x7f05002b;
        @StringRes
        public static final int house_detail_dialog_confirm=0x7f05002c;
        @StringRes
        public static final int label_cancel_rule=0x7f05002d;
        @StringRes
        public static final int label_hint_cancel_rule=0x7f05002e;
        @StringRes
        public static final int landlord_order_accept=0x7f05002f;
        @StringRes
        public static final int landlord_order_being=0x7f050030;
        @StringRes
        public static final int landlord_order_finish=0x7f050031;
        @StringRes
        public static final int landlord_order_status_hint_checkin=0x7f050032;
        @StringRes
        public static final int landlord_order_status_hint_finish=0x7f050033;
        @StringRes
        public static final int landlord_order_status_hint_to_accept=0x7f050034;
        @StringRes
        public static final int landlord_order_status_hint_to_pay=0x7f050035;
        @StringRes
        public static final int last_update_time=0x7f050036;
        @StringRes
        public static final int loading=0x7f050037;
        @StringRes
        public static final int login=0x7f050038;
        @StringRes
        public static final int mainland_phone_area_code=0x7f050039;
        @StringRes
        public static final int order_apartment_count=0x7f05003a;
        @StringRes
        public static final int order_balance_info=0x7f05003b;
        @StringRes
        public static final int order_balance_title=0x7f05003c;
        /**
         * order_btn_accept through order_btn_reminder form one run of fifteen consecutive indexes,
         * 0x003d to 0x004b. For example, order_btn_book is 0x003f, two above order_btn_accept. The
         * names inside the run follow name order, so the run's position says nothing about how the
         * buttons are shown.
         */
        @StringRes
        public static final int order_btn_accept=0x7f05003d;
        @StringRes
        public static final int order_btn_again_book=0x7f05003e;
        @StringRes
        public static final int order_btn_book=0x7f05003f;
        @StringRes
        public static final int order_btn_cancel=0x7f050040;
        @StringRes
        public static final int order_btn_comment=0x7f050041;
        @StringRes
        public static final int order_btn_confirm=0x7f050042;
        @StringRes
        public static final int order_btn_contact=0x7f050043;
        @StringRes
        public static final int order_btn_contact_customer=0x7f050044;
        @StringRes
        public static final int order_btn_delete=0x7f050045;
        @StringRes
        public static final int order_btn_navigation=0x7f050046;
        @StringRes
        public static final int order_btn_other_house=0x7f050047;
        @StringRes
        public static final int order_btn_pay=0x7f050048;
        @StringRes
        public static final int order_btn_refund=0x7f050049;
        @StringRes
        public static final int order_btn_refuse=0x7f05004a;
        @StringRes
        public static final int order_btn_reminder=0x7f05004b;
        @StringRes
        public static final int order_check_in_hint=0x7f05004c;
        @StringRes
        public static final int order_check_out_hint=0x7f05004d;
        @StringRes
        public static final int order_date_total=0x7f05004e;
        @StringRes
        public static final int order_date_week=0x7f05004f;
        @StringRes
        public static final int order_detail=0x7f050050;
        @StringRes
        public static final int order_fee=0x7f050051;
        @StringRes
        public static final int order_number=0x7f050052;
        @StringRes
        public static final int order_refuse_reason=0x7f050053;
        @StringRes
        public static final int order_refuse_reason_hint=0x7f050054;
        @StringRes
        public static final int order_status_hint_finish=0x7f050055;
        @StringRes
        public static final int order_status_hint_to_accept=0x7f050056;
        @StringRes
        public static final int order_status_hint_to_pay=0x7f050057;
        @StringRes
        public static final int pull_down=0x7f050058;
        @StringRes
        public static final int reflash_done=0x7f050059;
        @StringRes
        public static final int reflasing=0x7f05005a;
        @StringRes
        public static final int refund=0x7f05005b;
        @StringRes
        public static final int refund_hint=0x7f05005c;
        @StringRes
        public static final int refund_policy=0x7f05005d;
        @StringRes
        public static final int refuse_order_success=0x7f05005e;
        /**
         * refuse_reason_1 through refuse_reason_5 take the consecutive indexes 0x005f to 0x0063.
         * As a result, refuse_reason_1 + 2 equals refuse_reason_3 here. That sum holds only while
         * the five stay consecutive; code that reads each field by name does not depend on it.
         */
        @StringRes
        public static final int refuse_reason_1=0x7f05005f;
        @StringRes
        public static final int refuse_reason_2=0x7f050060;
        @StringRes
        public static final int refuse_reason_3=0x7f050061;
        @StringRes
        public static final int refuse_reason_4=0x7f050062;
        @StringRes
        public static final int refuse_reason_5=0x7f050063;
        @StringRes
        public static final int reject_order=0x7f050064;
        @StringRes
        public static final int remind_pull=0x7f050065;
        @StringRes
        public static final int reminder_order=0x7f050066;
        @StringRes
        public static final int service_phone=0x7f050067;
        @StringRes
        public static final int time_tip=0x7f050068;
        @StringRes
        public static final int title_order_log=0x7f050069;
        @StringRes
        public static final int toast_desc_hongkong=0x7f05006a;
        @StringRes
        public static final int toast_desc_macao=0x7f05006b;
        @StringRes
        public static final int toast_desc_mainland=0x7f05006c;
        @StringRes
        public static final int toast_desc_taiwan=0x7f05006d;
        @StringRes
        public static final int waiting_for_acceptation=0x7f05006e;
        @StringRes
        public static final int waiting_for_paying=0x7f05006f;
        /**
         * waiting_rooms, at entry 0x0070 (decimal 112), is the highest string index in this class,
         * so the next unused string entry is 0x0071.
         */
        @StringRes
        public static final int waiting_rooms=0x7f050070;
    }

    /**
     * View identifiers with type byte 0x08. Because each one is a compile-time constant, a click
     * handler can switch on a view's id and use these fields as case labels. If two fields here
     * shared a value, such a switch would not compile, because it would have a duplicate label.
     */
    public static final class id {
        /**
         * Entry indexes in this class do not follow name order. apartment_booking_number_tv is
         * 0x0029, while the next name, apartment_name_tip_tv, is 0x0024. So nothing about a
         * field's value can be inferred from its neighbours.
         */
        @IdRes
        public static final int apartment_booking_number_tv=0x7f080029;
        @IdRes
        public static final int apartment_name_tip_tv=0x7f080024;
        @IdRes
        public static final int apartment_name_tv=0x7f080025;
        @IdRes
        public static final int arrow_right_img=0x7f080098;
        @IdRes
        public static final int booking_info_tv=0x7f080021;
        /**
         * btn_accept is 0x001e, btn_reject is 0x001f and btn_contact is 0x0020. These three are
         * separate numbers from the similarly named btn_accept_order, btn_reject_order and
         * btn_contact_customer further down. A comparison against one set never matches a view
         * that carries an id from the other set.
         */
        @IdRes
        public static final int btn_accept=0x7f08001e;
        @IdRes
        public static final int btn_again_book=0x7f080009;
        @IdRes
        public static final int btn_cancel=0x7f08000c;
        @IdRes
        public static final int btn_comment=0x7f080008;
        @IdRes
        public static final int btn_confirm=0x7f080006;
        @IdRes
        public static final int btn_contact=0x7f080020;
        @IdRes
        public static final int btn_know=0x7f080055;
        @IdRes
        public static final int btn_login=0x7f080076;
        @IdRes
        public static final int btn_other_house=0x7f08000a;
        @IdRes
        public static final int btn_pay=0x7f080007;
        @IdRes
        public static final int btn_refund=0x7f08000b;
        @IdRes
        public static final int btn_reject=0x7f08001f;
        @IdRes
        public static final int btn_reminder=0x7f08000d;
        /**
         * cb_refuse_reason1 through cb_refuse_reason5 take the consecutive entries 0x0056 to
         * 0x005a, and et_input_reason follows at 0x005b. Their numbering 1 to 5 matches the string
         * fields refuse_reason_1 to refuse_reason_5, but no code here links the two sets; the
         * values themselves are unrelated.
         */
        @IdRes
        public static final int cb_refuse_reason1=0x7f080056;
        @IdRes
        public static final int cb_refuse_reason2=0x7f080057;
        @IdRes
        public static final int cb_refuse_reason3=0x7f080058;
        @IdRes
        public static final int cb_refuse_reason4=0x7f080059;
        @IdRes
        public static final int cb_refuse_reason5=0x7f08005a;
        @IdRes
        public static final int contact_name_text_tv=0x7f08002a;
        @IdRes
        public static final int contact_name_tv=0x7f08002b;
        @IdRes
        public static final int contact_phone_text_tv=0x7f08002c;
        @IdRes
        public static final int contact_phone_tv=0x7f08002d;
        @IdRes
        public static final int contact_service_arrow=0x7f08006d;
        @IdRes
        public static final int contact_service_tv=0x7f08006c;
        @IdRes
        public static final int content_view=0x7f080053;
        @IdRes
        public static final int et_input_reason=0x7f08005b;
        @IdRes
        public static final int fl_bg_order_log=0x7f08004e;
        @IdRes
        public static final int fl_left=0x7f08004b;
        @IdRes
        public static final int footer_loadmore_text=0x7f08005d;
        @IdRes
        public static final int footer_progressbar=0x7f08005c;
        @IdRes
        public static final int having_count_tip=0x7f080028;
        @IdRes
        public static final int head_arrowImageView=0x7f08005e;
        @IdRes
        public static final int head_lastUpdatedTextView=0x7f080061;
        @IdRes
        public static final int head_progressBar=0x7f08005f;
        @IdRes
        public static final int head_tipsTextView=0x7f080060;
        @IdRes
        public static final int img_map=0x7f080014;
        @IdRes
        public static final int iv_back=0x7f08002f;
        @IdRes
        public static final int iv_bottom_bar=0x7f080048;
        @IdRes
        public static final int iv_cancel=0x7f08003d;
        @IdRes
        public static final int iv_center_dot=0x7f080047;
        @IdRes
        public static final int iv_circle=0x7f08004d;
        @IdRes
        public static final int iv_close=0x7f080002;
        @IdRes
        public static final int iv_close_order_tips=0x7f080078;
        @IdRes
        public static final int iv_landlord_order_balance=0x7f08007c;
        @IdRes
        public static final int iv_phone_area_code=0x7f080052;
        @IdRes
        public static final int iv_top_bar=0x7f080046;
        @IdRes
        public static final int line=0x7f080010;
        @IdRes
        public static final int ll_check_in_people=0x7f080019;
        @IdRes
        public static final int ll_check_in_people_info=0x7f08001a;
        @IdRes
        public static final int ll_content=0x7f08002e;
        @IdRes
        public static final int ll_empty_hint=0x7f080075;
        @IdRes
        public static final int ll_house_other_desc_title=0x7f080054;
        @IdRes
        public static final int ll_order_no_result=0x7f08007a;
        @IdRes
        public static final int ll_order_process=0x7f080093;
        @IdRes
        public static final int ll_order_tab_group=0x7f08006f;
        @IdRes
        public static final int ll_order_view=0x7f08006e;
        @IdRes
        public static final int llv_price_detail=0x7f080034;
        @IdRes
        public static final int lv_cancel_rule=0x7f080001;
        @IdRes
        public static final int lv_order_list=0x7f080079;
        @IdRes
        public static final int order_detail_layout=0x7f080005;
        @IdRes
        public static final int order_head_ll=0x7f080094;
        @IdRes
        public static final int order_item=0x7f080092;
        @IdRes
        public static final int order_number_tip=0x7f080022;
        @IdRes
        public static final int order_number_tv=0x7f080023;
        @IdRes
        public static final int order_total_discount=0x7f08009d;
        @IdRes
        public static final int order_total_fee=0x7f08009c;
        @IdRes
        public static final int order_total_fee_tip=0x7f08009b;
        @IdRes
        public static final int order_unsubscribe_tip=0x7f08009f;
        /**
         * The five ptr_classic_header_ ids fill entries 0x003e to 0x0042. Listed by name, their
         * values come out as 0x41, 0x40, 0x3e, 0x3f, 0x42. So arithmetic from one of them to
         * another would not follow the order they are declared in.
         */
        @IdRes
        public static final int ptr_classic_header_rotate_view=0x7f080041;
        @IdRes
        public static final int ptr_classic_header_rotate_view_header_last_update=0x7f080040;
        @IdRes
        public static final int ptr_classic_header_rotate_view_header_text=0x7f08003e;
        @IdRes
        public static final int ptr_classic_header_rotate_view_header_title=0x7f08003f;
        @IdRes
        public static final int ptr_classic_header_rotate_view_progressbar=0x7f080042;
        @IdRes
        public static final int ptr_root=0x7f080004;
        /**
         * rb_order_1 to rb_order_4 take 0x0070 to 0x0073 in step. So for a value v among them, v -
         * rb_order_1 gives 0 to 3; for example, rb_order_3 - rb_order_1 = 0x72 - 0x70 = 2. That
         * holds only while the four stay consecutive. ll_order_tab_group takes the index just
         * below them, 0x006f, and vp_order_list the one just above, 0x0074.
         */
        @IdRes
        public static final int rb_order_1=0x7f080070;
        @IdRes
        public static final int rb_order_2=0x7f080071;
        @IdRes
        public static final int rb_order_3=0x7f080072;
        @IdRes
        public static final int rb_order_4=0x7f080073;
        @IdRes
        public static final int rl_book_rule=0x7f08009e;
        @IdRes
        public static final int rl_price_detail=0x7f08009a;
        @IdRes
        public static final int rl_service_phone=0x7f08006b;
        @IdRes
        public static final int rv_order_log_list=0x7f080031;
        @IdRes
        public static final int rv_phone_area_code_select=0x7f080043;
        @IdRes
        public static final int status_img=0x7f080095;
        @IdRes
        public static final int time_for_leaving_and_coming_tv=0x7f080027;
        @IdRes
        public static final int time_tip_tv=0x7f080026;
        @IdRes
        public static final int tv_address=0x7f080013;
        @IdRes
        public static final int tv_booking_num=0x7f0800a3;
        @IdRes
        public static final int tv_card_num=0x7f080045;
        @IdRes
        public static final int tv_checkin_date=0x7f08000f;
        @IdRes
        public static final int tv_checkout_date=0x7f080011;
        @IdRes
        public static final int tv_contact_mobile=0x7f08001d;
        @IdRes
        public static final int tv_contact_person=0x7f08001c;
        @IdRes
        public static final int tv_content=0x7f08004a;
        @IdRes
        public static final int tv_date=0x7f0800a0;
        @IdRes
        public static final int tv_date_desc=0x7f080012;
        @IdRes
        public static final int tv_deposit_amount=0x7f080039;
        @IdRes
        public static final int tv_deposit_description=0x7f080038;
        @IdRes
        public static final int tv_detail=0x7f080050;
        @IdRes
        public static final int tv_detail_description=0x7f08003c;
        @IdRes
        public static final int tv_details_btn=0x7f080015;
        @IdRes
        public static final int tv_discount_description=0x7f080032;
        @IdRes
        public static final int tv_hint=0x7f080003;
        @IdRes
        public static final int tv_house_name=0x7f08000e;
        @IdRes
        public static final int tv_im_btn=0x7f080017;
        @IdRes
        public static final int tv_label_title=0x7f080000;
        @IdRes
        public static final int tv_landlord_order_cancel=0x7f08007d;
        @IdRes
        public static final int tv_name=0x7f080044;
        @IdRes
        public static final int tv_navigation_btn=0x7f080018;
        @IdRes
        public static final int tv_order_accept=0x7f080090;
        @IdRes
        public static final int tv_order_book=0x7f08008d;
        @IdRes
        public static final int tv_order_checkin_date=0x7f080080;
        @IdRes
        public static final int tv_order_checkin_week=0x7f080081;
        @IdRes
        public static final int tv_order_checkout_date=0x7f080082;
        @IdRes
        public static final int tv_order_checkout_week=0x7f080083;
        @IdRes
        public static final int tv_order_confirm=0x7f08008a;
        @IdRes
        public static final int tv_order_contact=0x7f08008b;
        @IdRes
        public static final int tv_order_delete=0x7f08008c;
        @IdRes
        public static final int tv_order_house_name=0x7f08007f;
        @IdRes
        public static final int tv_order_navigation=0x7f080088;
        @IdRes
        public static final int tv_order_num=0x7f08001b;
        @IdRes
        public static final int tv_order_number=0x7f080030;
        @IdRes
        public static final int tv_order_price=0x7f08007e;
        @IdRes
        public static final int tv_order_refuse=0x7f08008f;
        @IdRes
        public static final int tv_order_reminder=0x7f080089;
        @IdRes
        public static final int tv_order_status=0x7f08007b;
        @IdRes
        public static final int tv_order_status_desc=0x7f080097;
        @IdRes
        public static final int tv_order_status_hint=0x7f080085;
        @IdRes
        public static final int tv_order_status_text=0x7f080096;
        @IdRes
        public static final int tv_order_status_tip_text=0x7f080099;
        @IdRes
        public static final int tv_order_tips=0x7f080077;
        @IdRes
        public static final int tv_order_to_comment=0x7f08008e;
        @IdRes
        public static final int tv_order_to_contact_customer=0x7f080091;
        @IdRes
        public static final int tv_order_to_pay=0x7f080087;
        @IdRes
        public static final int tv_order_total_days=0x7f080084;
        @IdRes
        public static final int tv_pay_amount=0x7f080037;
        @IdRes
        public static final int tv_pay_description=0x7f080036;
        @IdRes
        public static final int tv_phone_area_code=0x7f080051;
        @IdRes
        public static final int tv_phone_btn=0x7f080016;
        @IdRes
        public static final int tv_price=0x7f0800a1;
        @IdRes
        public static final int tv_price_desc_lable=0x7f0800a2;
        /**
         * tv_subtotal, at entry 0x00a4 (164), is the highest index before the separate block that
         * starts at 0x0200. tv_booking_num, at 0x00a3, sits just below it.
         */
        @IdRes
        public static final int tv_subtotal=0x7f0800a4;
        @IdRes
        public static final int tv_time_date=0x7f08004f;
        @IdRes
        public static final int tv_title=0x7f080049;
        @IdRes
        public static final int tv_total=0x7f080035;
        @IdRes
        public static final int tv_total_price=0x7f08003b;
        @IdRes
        public static final int tv_total_price_desc_lable=0x7f08003a;
        @IdRes
        public static final int tv_unit_price=0x7f080033;
        @IdRes
        public static final int v_line_left=0x7f08004c;
        @IdRes
        public static final int view_btns=0x7f080086;
        @IdRes
        public static final int vp_order_list=0x7f080074;
        /**
         * Views of the landlord order detail layout, which the table above lacks.
         */
        @IdRes
        public static final int ll_missing_information=0x7f080200;
        /**
         * The block from ll_missing_information to tv_time runs 0x0200 through 0x020a in
         * declaration order. That is eleven entries, decimal 512 to 522, so none of them can equal
         * the 0x0000 to 0x00a4 entries above. An id added to this block would take 0x020b.
         */
        @IdRes
        public static final int tv_order_code=0x7f080201;
        @IdRes
        public static final int tv_booking_count=0x7f080202;
        @IdRes
        public static final int tv_contact_name=0x7f080203;
        @IdRes
        public static final int tv_phone_text=0x7f080204;
        @IdRes
        public static final int tv_lodger_phone=0x7f080205;
        /**
         * btn_reject_order, btn_contact_customer and btn_accept_order take 0x0206, 0x0207 and
         * 0x0208. Their names differ from the earlier btn_reject, btn_contact and btn_accept only
         * by a suffix, so a handler must name the exact field that matches the views it receives.
         */
        @IdRes
        public static final int btn_reject_order=0x7f080206;
        @IdRes
        public static final int btn_contact_customer=0x7f080207;
        @IdRes
        public static final int btn_accept_order=0x7f080208;
        @IdRes
        public static final int tv_apartment_name=0x7f080209;
        @IdRes
        public static final int tv_time=0x7f08020a;
        /**
         * The xlistview_ fields drop back to low indexes, 0x0062 through 0x006a. This shows again
         * that a field's position in this class does not set its value. These indexes fill the gap
         * between head_lastUpdatedTextView at 0x0061 and rl_service_phone at 0x006b.
         */
        @IdRes
        public static final int xlistview_footer_content=0x7f080062;
        @IdRes
        public static final int xlistview_footer_hint_textview=0x7f080064;
        @IdRes
        public static final int xlistview_footer_progressbar=0x7f080063;
        @IdRes
        public static final int xlistview_header_arrow=0x7f080069;
        @IdRes
        public static final int xlistview_header_content=0x7f080065;
        @IdRes
        public static final int xlistview_header_hint_textview=0x7f080067;
        @IdRes
        public static final int xlistview_header_progressbar=0x7f08006a;
        @IdRes
        public static final int xlistview_header_text=0x7f080066;
        @IdRes
        public static final int xlistview_header_time=0x7f080068;
    }

    /**
     * Drawable identifiers with type byte 0x02. Unlike the view id table, these 71 fields run
     * 0x0000 through 0x0046 strictly in declaration order, one index per field. So a field's
     * position equals its entry index: arrow_grey_icon is 0, bg_edit_text is 6 and
     * tint_color_edit_text is 70.
     */
    public static final class drawable {
        @DrawableRes
        public static final int arrow_grey_icon=0x7f020000;
        @DrawableRes
        public static final int arrow_write_icon=0x7f020001;
        @DrawableRes
        public static final int bg_accept_btn_normal=0x7f020002;
        @DrawableRes
        public static final int bg_accept_btn_press=0x7f020003;
        @DrawableRes
        public static final int bg_accept_btn_selector=0x7f020004;
        @DrawableRes
        public static final int bg_black_666666_border_rect=0x7f020005;
        @DrawableRes
        public static final int bg_edit_text=0x7f020006;
        @DrawableRes
        public static final int bg_gray_f2f2f2_rect=0x7f020007;
        @DrawableRes
        public static final int bg_gray_press=0x7f020008;
        @DrawableRes
        public static final int bg_orange_btn_normal=0x7f020009;
        @DrawableRes
        public static final int bg_orange_btn_press=0x7f02000a;
        @DrawableRes
        public static final int bg_orange_btn_selector=0x7f02000b;
        @DrawableRes
        public static final int bg_orange_ff7647_border_rect=0x7f02000c;
        @DrawableRes
        public static final int bg_orange_ffb422_border_rect=0x7f02000d;
        @DrawableRes
        public static final int bg_order_detail_status_head=0x7f02000e;
        @DrawableRes
        public static final int bg_order_log_green=0x7f02000f;
        @DrawableRes
        public static final int bg_order_log_grey=0x7f020010;
        @DrawableRes
        public static final int bg_order_log_red=0x7f020011;
        @DrawableRes
        public static final int bg_red_border_rect=0x7f020012;
        @DrawableRes
        public static final int bg_reject_btn_selector=0x7f020013;
        @DrawableRes
        public static final int bg_rules_bar=0x7f020014;
        @DrawableRes
        public static final int bg_white_btn_selector=0x7f020015;
        @DrawableRes
        public static final int bg_white_corner_rect=0x7f020016;
        @DrawableRes
        public static final int btn_bg_f2f2f2_selector_with_corner=0x7f020017;
        @DrawableRes
        public static final int btn_bg_gray_d3d3d3_border_rect=0x7f020018;
        @DrawableRes
        public static final int btn_bg_new_orange_selector=0x7f020019;
        @DrawableRes
        public static final int btn_bg_new_orange_selector_with_corner=0x7f02001a;
        @DrawableRes
        public static final int btn_bg_orange_ff7647_rect_with_3dp_corner=0x7f02001b;
        @DrawableRes
        public static final int btn_bg_red_border_rect=0x7f02001c;
        @DrawableRes
        public static final int btn_bg_white_corner_rect=0x7f02001d;
        @DrawableRes
        public static final int btn_bg_white_rect=0x7f02001e;
        @DrawableRes
        public static final int btn_bg_white_rect_pressed=0x7f02001f;
        @DrawableRes
        public static final int checkbox_checked_grey=0x7f020020;
        @DrawableRes
        public static final int checkbox_normal_grey=0x7f020021;
        @DrawableRes
        public static final int checkbox_selector_order_refuse=0x7f020022;
        @DrawableRes
        public static final int icon_arrow_back=0x7f020023;
        @DrawableRes
        public static final int icon_checked=0x7f020024;
        @DrawableRes
        public static final int icon_circle_green=0x7f020025;
        @DrawableRes
        public static final int icon_circle_green_big=0x7f020026;
        @DrawableRes
        public static final int icon_circle_grey_small=0x7f020027;
        @DrawableRes
        public static final int icon_circle_orange=0x7f020028;
        @DrawableRes
        public static final int icon_crop_cancel=0x7f020029;
        @DrawableRes
        public static final int icon_home_clear=0x7f02002a;
        @DrawableRes
        public static final int icon_order_close_tips=0x7f02002b;
        @DrawableRes
        public static final int icon_order_date=0x7f02002c;
        @DrawableRes
        public static final int icon_order_detail=0x7f02002d;
        @DrawableRes
        public static final int icon_order_im=0x7f02002e;
        @DrawableRes
        public static final int icon_order_info=0x7f02002f;
        @DrawableRes
        public static final int icon_order_location=0x7f020030;
        @DrawableRes
        public static final int icon_order_nav=0x7f020031;
        @DrawableRes
        public static final int icon_order_phone=0x7f020032;
        @DrawableRes
        public static final int icon_order_time=0x7f020033;
        @DrawableRes
        public static final int icon_order_to_comment=0x7f020034;
        @DrawableRes
        public static final int loading_footer=0x7f020035;
        @DrawableRes
        public static final int loading_style_pb_small=0x7f020036;
        @DrawableRes
        public static final int ms_icon_circle_gray=0x7f020037;
        @DrawableRes
        public static final int order_empty=0x7f020038;
        @DrawableRes
        public static final int orderdetial_icon=0x7f020039;
        @DrawableRes
        public static final int pricefilter_flip=0x7f02003a;
        @DrawableRes
        public static final int ptr_rotate_arrow=0x7f02003b;
        @DrawableRes
        public static final int pull_arrow_down=0x7f02003c;
        @DrawableRes
        public static final int rect_corner_solid_ffb422=0x7f02003d;
        @DrawableRes
        public static final int scrollbar_bg=0x7f02003e;
        @DrawableRes
        public static final int shape_gray_dot=0x7f02003f;
        @DrawableRes
        public static final int shape_green_dot=0x7f020040;
        @DrawableRes
        public static final int shape_orange_dot=0x7f020041;
        @DrawableRes
        public static final int split_dotted_line=0x7f020042;
        @DrawableRes
        public static final int text_color_phone_area_code_select=0x7f020043;
        @DrawableRes
        public static final int textfield_activated=0x7f020044;
        @DrawableRes
        public static final int textfield_default=0x7f020045;
        /**
         * tint_color_edit_text ends the drawable table at entry 0x0046. The next free drawable
         * entry is 0x0047, which as a full value is 0x7f020047, or 2130706432 + 131072 + 71 =
         * 2130837575.
         */
        @DrawableRes
        public static final int tint_color_edit_text=0x7f020046;
    }

    /**
     * Color identifiers with type byte 0x06: 141 fields over entries 0x0000 to 0x008c, one each.
     * Most follow name order, but btn_text_color_selector takes 0x008b and
     * order_refuse_checkbox_text_selector takes 0x008c, the two top indexes. So each field after
     * btn_text_color_selector sits one index below its position in the list, and each field after
     * order_refuse_checkbox_text_selector sits two below. For example, packing_background is the
     * 71st field, at position 70, and holds 0x0044 (68).
     */
    public static final class color {
        @ColorRes
        public static final int bg_disabled=0x7f060000;
        @ColorRes
        public static final int bg_gray=0x7f060001;
        @ColorRes
        public static final int bg_immediate_confirm=0x7f060002;
        @ColorRes
        public static final int bg_menu=0x7f060003;
        @ColorRes
        public static final int black=0x7f060004;
        @ColorRes
        public static final int black_333333=0x7f060005;
        @ColorRes
        public static final int black_474747=0x7f060006;
        @ColorRes
        public static final int black_555555=0x7f060007;
        @ColorRes
        public static final int black_666666=0x7f060008;
        @ColorRes
        public static final int blue_light=0x7f060009;
        @ColorRes
        public static final int btn_text_color_selector=0x7f06008b;
        @ColorRes
        public static final int button_disable_color=0x7f06000a;
        @ColorRes
        public static final int color_2a2a2a=0x7f06000b;
        @ColorRes
        public static final int color_album_description=0x7f06000c;
        @ColorRes
        public static final int color_ff6633=0x7f06000d;
        @ColorRes
        public static final int color_ff843e=0x7f06000e;
        @ColorRes
        public static final int color_ffb422=0x7f06000f;
        @ColorRes
        public static final int color_text_register=0x7f060010;
        @ColorRes
        public static final int common_black=0x7f060011;
        @ColorRes
        public static final int common_dark_gray=0x7f060012;
        @ColorRes
        public static final int common_gray=0x7f060013;
        @ColorRes
        public static final int common_hint=0x7f060014;
        @ColorRes
        public static final int common_hint_login_register=0x7f060015;
        @ColorRes
        public static final int common_light_black=0x7f060016;
        @ColorRes
        public static final int common_orange_tag=0x7f060017;
        @ColorRes
        public static final int common_red=0x7f060018;
        @ColorRes
        public static final int common_red_tag=0x7f060019;
        @ColorRes
        public static final int common_text_88=0x7f06001a;
        @ColorRes
        public static final int common_text_black=0x7f06001b;
        @ColorRes
        public static final int common_text_dark=0x7f06001c;
        @ColorRes
        public static final int common_text_grey=0x7f06001d;
        @ColorRes
        public static final int common_text_light=0x7f06001e;
        /**
         * common_white, theme_white and white are three separate entries: 0x001f, 0x0082 and
         * 0x008a. As ints they never compare equal, however alike their names are. The same holds
         * for transparent at 0x0089 and theme_transparent at 0x0080.
         */
        @ColorRes
        public static final int common_white=0x7f06001f;
        @ColorRes
        public static final int dark_red=0x7f060020;
        @ColorRes
        public static final int divider=0x7f060021;
        @ColorRes
        public static final int divider_e0e0e0=0x7f060022;
        @ColorRes
        public static final int divider_f2f2f2=0x7f060023;
        @ColorRes
        public static final int grade_color=0x7f060024;
        @ColorRes
        public static final int gray=0x7f060025;
        @ColorRes
        public static final int gray_3A3A3A=0x7f060026;
        @ColorRes
        public static final int gray_666666=0x7f060027;
        @ColorRes
        public static final int gray_888888=0x7f060028;
        @ColorRes
        public static final int gray_9E9E9E=0x7f060029;
        @ColorRes
        public static final int gray_B2B2B2=0x7f06002a;
        @ColorRes
        public static final int gray_D8D8D8=0x7f06002b;
        @ColorRes
        public static final int gray_E0E0E0=0x7f06002c;
        @ColorRes
        public static final int gray_EDF0F0=0x7f06002d;
        @ColorRes
        public static final int gray_EEEEEE=0x7f06002e;
        @ColorRes
        public static final int gray_desc=0x7f06002f;
        @ColorRes
        public static final int gray_dialog=0x7f060030;
        @ColorRes
        public static final int l_tab_checked=0x7f060031;
        @ColorRes
        public static final int landlord_theme_3BC19D=0x7f060032;
        @ColorRes
        public static final int landlord_theme_CCCCCC=0x7f060033;
        @ColorRes
        public static final int landlord_theme_F6F6F6=0x7f060034;
        @ColorRes
        public static final int landlord_theme_F8F8F8=0x7f060035;
        @ColorRes
        public static final int landlord_theme_F9F9F9=0x7f060036;
        @ColorRes
        public static final int landlord_theme_FBFBFB=0x7f060037;
        @ColorRes
        public static final int landlord_theme_orange_FF7647=0x7f060038;
        @ColorRes
        public static final int landlord_theme_transparent_04=0x7f060039;
        @ColorRes
        public static final int list_divider_color=0x7f06003a;
        @ColorRes
        public static final int little_green=0x7f06003b;
        @ColorRes
        public static final int little_orange=0x7f06003c;
        @ColorRes
        public static final int ms_common_hoar=0x7f06003d;
        @ColorRes
        public static final int ms_common_light_black_light=0x7f06003e;
        @ColorRes
        public static final int ms_common_light_gray=0x7f06003f;
        @ColorRes
        public static final int orange=0x7f060040;
        @ColorRes
        public static final int orange_ED8E2C=0x7f060041;
        @ColorRes
        public static final int orange_FF7647=0x7f060042;
        @ColorRes
        public static final int orange_FFB422=0x7f060043;
        @ColorRes
        public static final int order_refuse_checkbox_text_selector=0x7f06008c;
        @ColorRes
        public static final int packing_background=0x7f060044;
        @ColorRes
        public static final int price_bg=0x7f060045;
        @ColorRes
        public static final int price_red=0x7f060046;
        @ColorRes
        public static final int railway_gray=0x7f060047;
        @ColorRes
        public static final int red_FF5555=0x7f060048;
        @ColorRes
        public static final int sea_red=0x7f060049;
        @ColorRes
        public static final int side_menu_background=0x7f06004a;
        @ColorRes
        public static final int side_menu_drawer_shadow=0x7f06004b;
        @ColorRes
        public static final int side_menu_item_pressed=0x7f06004c;
        @ColorRes
        public static final int tab_checked=0x7f06004d;
        @ColorRes
        public static final int tab_normal=0x7f06004e;
        @ColorRes
        public static final int text_bg_gray=0x7f06004f;
        @ColorRes
        public static final int text_dialog_title=0x7f060050;
        @ColorRes
        public static final int theme_bg_gray=0x7f060051;
        @ColorRes
        public static final int theme_bg_gray_d3d3d3=0x7f060052;
        @ColorRes
        public static final int theme_bg_gray_f5f5f5=0x7f060053;
        @ColorRes
        public static final int theme_black=0x7f060054;
        @ColorRes
        public static final int theme_black_half=0x7f060055;
        @ColorRes
        public static final int theme_black_half_transparent=0x7f060056;
        @ColorRes
        public static final int theme_black_light=0x7f060057;
        @ColorRes
        public static final int theme_custom_service_phone=0x7f060058;
        @ColorRes
        public static final int theme_cut_off_line=0x7f060059;
        @ColorRes
        public static final int theme_date_text=0x7f06005a;
        @ColorRes
        public static final int theme_error=0x7f06005b;
        @ColorRes
        public static final int theme_gray=0x7f06005c;
        @ColorRes
        public static final int theme_gray_dark=0x7f06005d;
        @ColorRes
        public static final int theme_green=0x7f06005e;
        @ColorRes
        public static final int theme_green_circle=0x7f06005f;
        @ColorRes
        public static final int theme_green_dark=0x7f060060;
        @ColorRes
        public static final int theme_green_home_page=0x7f060061;
        @ColorRes
        public static final int theme_green_light=0x7f060062;
        @ColorRes
        public static final int theme_green_pressed=0x7f060063;
        @ColorRes
        public static final int theme_grey_f6f6f6=0x7f060064;
        @ColorRes
        public static final int theme_hint=0x7f060065;
        @ColorRes
        public static final int theme_label_black=0x7f060066;
        @ColorRes
        public static final int theme_label_black_333=0x7f060067;
        @ColorRes
        public static final int theme_label_grey=0x7f060068;
        @ColorRes
        public static final int theme_label_grey_666=0x7f060069;
        @ColorRes
        public static final int theme_label_grey_888=0x7f06006a;
        @ColorRes
        public static final int theme_label_grey_b2b2b2=0x7f06006b;
        @ColorRes
        public static final int theme_orange=0x7f06006c;
        @ColorRes
        public static final int theme_orange_dark=0x7f06006d;
        @ColorRes
        public static final int theme_orange_ff9900=0x7f06006e;
        @ColorRes
        public static final int theme_orange_ff9a00=0x7f06006f;
        @ColorRes
        public static final int theme_orange_ffb422=0x7f060070;
        @ColorRes
        public static final int theme_orange_home_page=0x7f060071;
        @ColorRes
        public static final int theme_orange_light=0x7f060072;
        @ColorRes
        public static final int theme_orange_not_enable=0x7f060073;
        @ColorRes
        public static final int theme_orange_pressed=0x7f060074;
        @ColorRes
        public static final int theme_primary_dark=0x7f060075;
        @ColorRes
        public static final int theme_rect_border_gray=0x7f060076;
        @ColorRes
        public static final int theme_red=0x7f060077;
        @ColorRes
        public static final int theme_red_e94e4a=0x7f060078;
        @ColorRes
        public static final int theme_red_f95252=0x7f060079;
        @ColorRes
        public static final int theme_separator_line_grey=0x7f06007a;
        @ColorRes
        public static final int theme_text_dark=0x7f06007b;
        @ColorRes
        public static final int theme_text_hint_login_register=0x7f06007c;
        @ColorRes
        public static final int theme_text_light=0x7f06007d;
        @ColorRes
        public static final int theme_text_title=0x7f06007e;
        @ColorRes
        public static final int theme_title_black=0x7f06007f;
        @ColorRes
        public static final int theme_transparent=0x7f060080;
        @ColorRes
        public static final int theme_transparent_5550413c=0x7f060081;
        @ColorRes
        public static final int theme_white=0x7f060082;
        @ColorRes
        public static final int theme_white_bg_home_page=0x7f060083;
        @ColorRes
        public static final int theme_white_forget_password=0x7f060084;
        @ColorRes
        public static final int theme_white_pressed=0x7f060085;
        @ColorRes
        public static final int theme_white_with_transparent=0x7f060086;
        @ColorRes
        public static final int theme_yellow=0x7f060087;
        @ColorRes
        public static final int title_back_pressed=0x7f060088;
        @ColorRes
        public static final int transparent=0x7f060089;
        @ColorRes
        public static final int white=0x7f06008a;
    }

    /**
     * Attribute identifiers with type byte 0x01: 24 fields over entries 0x0000 to 0x0017, one
     * each. They are listed by name, so values jump. For example, civ_border_width is 0x0000 even
     * though it is declared third among the four civ_ fields. The ptr_ group holds the top nine
     * entries, 0x000f to 0x0017.
     */
    public static final class attr {
        @AttrRes
        public static final int civ_border_color=0x7f010001;
        @AttrRes
        public static final int civ_border_overlay=0x7f010002;
        @AttrRes
        public static final int civ_border_width=0x7f010000;
        @AttrRes
        public static final int civ_fill_color=0x7f010003;
        /**
         * colorOutlineOn, colorOutlineOff and colorOutlinePressed hold 0x0005 to 0x0007.
         * colorFillOn, colorFillOff, colorFillPressedOn and colorFillPressedOff continue
         * consecutively at 0x0008 to 0x000b. So colorFillPressedOff - colorFillOn = 3. Code that
         * picks one of these by arithmetic depends on that order; reading each field by name does
         * not.
         */
        @AttrRes
        public static final int colorFillOff=0x7f010009;
        @AttrRes
        public static final int colorFillOn=0x7f010008;
        @AttrRes
        public static final int colorFillPressedOff=0x7f01000b;
        @AttrRes
        public static final int colorFillPressedOn=0x7f01000a;
        @AttrRes
        public static final int colorOutlineOff=0x7f010006;
        @AttrRes
        public static final int colorOutlineOn=0x7f010005;
        @AttrRes
        public static final int colorOutlinePressed=0x7f010007;
        @AttrRes
        public static final int maxCollapsedLines=0x7f010004;
        @AttrRes
        public static final int minsu_strokeWidth=0x7f01000e;
        @AttrRes
        public static final int polygonRotation=0x7f01000d;
        /**
         * polygonVertices (0x000c), polygonRotation (0x000d) and minsu_strokeWidth (0x000e) sit
         * just below the ptr_ run. ptr_rotate_ani_time, at 0x000f, is the lowest ptr_ entry, even
         * though it is declared last.
         */
        @AttrRes
        public static final int polygonVertices=0x7f01000c;
        @AttrRes
        public static final int ptr_content=0x7f010011;
        @AttrRes
        public static final int ptr_duration_to_close=0x7f010014;
        @AttrRes
        public static final int ptr_duration_to_close_header=0x7f010015;
        @AttrRes
        public static final int ptr_header=0x7f010010;
        @AttrRes
        public static final int ptr_keep_header_when_refresh=0x7f010017;
        @AttrRes
        public static final int ptr_pull_to_fresh=0x7f010016;
        @AttrRes
        public static final int ptr_ratio_of_header_height_to_refresh=0x7f010013;
        @AttrRes
        public static final int ptr_resistance=0x7f010012;
        @AttrRes
        public static final int ptr_rotate_ani_time=0x7f01000f;
    }
}
