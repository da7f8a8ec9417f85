package com.velralio.android.youfang.mvp;

public final class R {

    public static final class drawable {
        public static final int dialog_enable = 2130839279;
        public static final int dialog_selected = 2130839280;
        public static final int horizontal_divider_f2f2f2 = 2130838095;
        public static final int loading1 = 2130838542;
        public static final int loading10 = 2130838543;
        public static final int loading11 = 2130838544;
        public static final int loading12 = 2130838545;
        public static final int loading2 = 2130838546;
        public static final int loading3 = 2130838547;
        public static final int loading4 = 2130838548;
        public static final int loading5 = 2130838549;
        public static final int loading6 = 2130838550;
        public static final int loading7 = 2130838551;
        public static final int loading8 = 2130838552;
        public static final int loading9 = 2130838553;
        public static final int ms_loading = 2130838617;
        public static final int rect_corner_solid_ffffff = 2130839121;
    }

    public static final class dimen {
        public static final int apartment_details_margin_top = 2131230804;
        public static final int common_head_height = 2131230820;
        public static final int margin_top = 2131230905;
        public static final int side_menu_drawable_padding = 2131231029;
        public static final int side_menu_text_size = 2131231030;
        public static final int text_size_20 = 2131231040;
        public static final int text_size_22 = 2131231041;
        public static final int text_size_24 = 2131231042;
        public static final int text_size_26 = 2131231043;
        public static final int text_size_28 = 2131231044;
        public static final int text_size_30 = 2131231045;
        public static final int text_size_32 = 2131231046;
        public static final int text_size_34 = 2131231047;
        public static final int text_size_36 = 2131231048;
        public static final int text_size_40 = 2131231049;
        public static final int text_size_large = 2131231050;
        public static final int text_size_large_large = 2131231052;
        public static final int text_size_mid = 2131231054;
        public static final int text_size_small = 2131231055;
        public static final int text_size_small_smaller = 2131231056;
    }

    public static final class anim {
        public static final int activity_down_in = 2130968586;
        public static final int activity_down_out = 2130968587;
        public static final int dark_fade_in = 2130968590;
        public static final int dark_fade_out = 2130968591;
        public static final int elongshare_fadein = 2130968595;
        public static final int elongshare_fadeout = 2130968596;
        public static final int fadein = 2130968598;
        public static final int fadeout = 2130968601;
        public static final int push_down_out = 2130968641;
        public static final int push_left_in = 2130968642;
        public static final int push_left_out = 2130968643;
        public static final int push_right_out = 2130968644;
        public static final int slide_down_in = 2130968654;
        public static final int slide_down_out = 2130968655;
        public static final int slide_left_in = 2130968656;
        public static final int slide_right_out = 2130968659;
        public static final int slide_up_in = 2130968660;
        public static final int slide_up_out = 2130968661;
        public static final int zoom_in = 2130968666;
        public static final int zoom_out = 2130968667;
    }

    public static final class color {
        public static final int common_dark_gray = 2131427460;
        public static final int common_light_black = 2131427468;
        public static final int common_red = 2131427471;
        public static final int common_white = 2131427481;
        public static final int dark_red = 2131427484;
        public static final int title_back_pressed = 2131427930;
    }

    public static final class string {
        public static final int app_name = 2131165309;
        public static final int cancel = 2131165392;
        public static final int city_search_hint = 2131165436;
        public static final int common_edit = 2131165465;
        public static final int common_reset = 2131165466;
        public static final int confirm = 2131165470;
        public static final int dial = 2131165533;
        public static final int go_on = 2131165629;
        public static final int goon_fillin = 2131165640;
        public static final int network_setting = 2131166004;
        public static final int network_timeout_prompt = 2131166005;
        public static final int network_unavailable = 2131166006;
        public static final int network_unavailable_prompt = 2131166007;
        public static final int no = 2131166014;
        public static final int unknown_error = 2131166816;
        public static final int yes = 2131166896;
    }

    public static final class style {
        public static final int ConfirmDialog = 2131296474;
        public static final int ThemeLoadingDialogStyle = 2131296576;
        public static final int common_text_title = 2131296755;
        public static final int ms_progress_loading = 2131296839;
    }

    public static final class id {
        public static final int common_head_back = 2131558406;
        public static final int common_head_container = 2131558737;
        public static final int common_head_title = 2131558410;
        public static final int common_message = 2131559397;
        public static final int clear_btn = 2131560304;
        public static final int close_btn = 2131560307;
        public static final int dialog_close_button = 2131559544;
        public static final int horizontal_line = 2131559550;
        public static final int ly_request_detail = 2131560305;
        public static final int rv_netSpot = 2131560303;
        public static final int tv_content = 2131559549;
        public static final int tv_end_ts = 2131560327;
        public static final int tv_method = 2131560321;
        public static final int tv_negative = 2131559551;
        public static final int tv_positive = 2131559553;
        public static final int tv_query_string_parameters = 2131560319;
        public static final int tv_request_body = 2131560324;
        public static final int tv_request_detail = 2131560306;
        public static final int tv_request_headers = 2131560323;
        public static final int tv_request_profile = 2131560031;
        public static final int tv_response_body = 2131560326;
        public static final int tv_response_headers = 2131560325;
        public static final int tv_start_ts = 2131560320;
        public static final int tv_status_code = 2131560322;
        public static final int tv_times = 2131560328;
        public static final int tv_title = 2131558781;
        public static final int tv_url = 2131560318;
        public static final int vertical_line = 2131559552;
    }

    public static final class layout {
        public static final int dialog_confirm = 2130903243;
        public static final int item_net_spot = 2130903420;
        public static final int layout_net_spot_content_view = 2130903502;
        public static final int layout_text = 2130903507;
        public static final int ms_dialog_loading = 2130903528;
    }
}
