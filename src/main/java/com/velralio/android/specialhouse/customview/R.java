package com.velralio.android.specialhouse.customview;

public final class R {

    public static final class attr {
        public static final int colorFillOff=0x7f010166;
        public static final int colorFillOn=0x7f010165;
        public static final int colorFillPressedOff=0x7f010168;
        public static final int colorFillPressedOn=0x7f010167;
        public static final int colorOutlineOff=0x7f010163;
        public static final int colorOutlineOn=0x7f010162;
        public static final int colorOutlinePressed=0x7f010164;
        public static final int civ_border_color=0x7f01011a;
        public static final int civ_border_overlay=0x7f01011b;
        public static final int civ_border_width=0x7f010119;
        public static final int civ_fill_color=0x7f01011c;
        public static final int maxCollapsedLines=0x7f010161;
        public static final int minsu_strokeWidth=0x7f01016b;
        public static final int polygonRotation=0x7f01016a;
        public static final int polygonVertices=0x7f010169;
    }

    public static final class style {
        public static final int PhoneAreaCodeDialog=0x7f0900f7;
        public static final int popoutwindow_animation=0x7f09029e;
    }

    public static final class anim {
        public static final int fadein=0x7f040016;
        public static final int fadeout=0x7f040019;
    }

    public static final class styleable {
        public static final int[] CircleImageView={R.attr.civ_border_width, R.attr.civ_border_color, R.attr.civ_border_overlay, R.attr.civ_fill_color};
        public static final int[] ExpandTextView={R.attr.maxCollapsedLines};
        public static final int[] FlexibleRatingBar={R.attr.colorOutlineOn, R.attr.colorOutlineOff, R.attr.colorOutlinePressed, R.attr.colorFillOn, R.attr.colorFillOff, R.attr.colorFillPressedOn, R.attr.colorFillPressedOff, R.attr.polygonVertices, R.attr.polygonRotation, R.attr.minsu_strokeWidth};
        public static final int CircleImageView_civ_border_color=0x00000001;
        public static final int CircleImageView_civ_border_overlay=0x00000002;
        public static final int CircleImageView_civ_border_width=0x00000000;
        public static final int CircleImageView_civ_fill_color=0x00000003;
        public static final int ExpandTextView_maxCollapsedLines=0x00000000;
        public static final int FlexibleRatingBar_colorFillOff=0x00000004;
        public static final int FlexibleRatingBar_colorFillOn=0x00000003;
        public static final int FlexibleRatingBar_colorFillPressedOff=0x00000006;
        public static final int FlexibleRatingBar_colorFillPressedOn=0x00000005;
        public static final int FlexibleRatingBar_colorOutlineOff=0x00000001;
        public static final int FlexibleRatingBar_colorOutlineOn=0x00000000;
        public static final int FlexibleRatingBar_colorOutlinePressed=0x00000002;
        public static final int FlexibleRatingBar_minsu_strokeWidth=0x00000009;
        public static final int FlexibleRatingBar_polygonRotation=0x00000008;
        public static final int FlexibleRatingBar_polygonVertices=0x00000007;
    }

    public static final class id {
        public static final int tv_phone_area_code=0x7f0d0284;
        public static final int iv_phone_area_code=0x7f0d06da;
        public static final int rv_phone_area_code_select=0x7f0d048e;
        public static final int footer_loadmore_text=0x7f0d07a7;
        public static final int footer_progressbar=0x7f0d07a6;
        public static final int head_arrowImageView=0x7f0d07a8;
        public static final int head_progressBar=0x7f0d07a9;
        public static final int head_tipsTextView=0x7f0d07aa;
        public static final int head_lastUpdatedTextView=0x7f0d07ab;
        public static final int xlistview_header_text=0x7f0d07b0;
        public static final int xlistview_header_content=0x7f0d07af;
        public static final int xlistview_header_arrow=0x7f0d07b3;
        public static final int xlistview_header_hint_textview=0x7f0d07b1;
        public static final int xlistview_header_time=0x7f0d07b2;
        public static final int xlistview_header_progressbar=0x7f0d07b4;
        public static final int xlistview_footer_content=0x7f0d07ac;
        public static final int xlistview_footer_progressbar=0x7f0d07ad;
        public static final int xlistview_footer_hint_textview=0x7f0d07ae;
    }

    public static final class color {
        public static final int text_bg_gray=0x7f0b021f;
        public static final int divider_f2f2f2=0x7f0b00a8;
        public static final int divider=0x7f0b00a6;
        public static final int divider_e0e0e0=0x7f0b00a7;
        public static final int color_album_description=0x7f0b006e;
        public static final int color_text_register=0x7f0b007d;
        public static final int bg_gray=0x7f0b000d;
        public static final int theme_orange=0x7f0b023e;
    }

    public static final class string {
        public static final int app_name=0x7f07007d;
        public static final int last_update_time=0x7f070294;
        public static final int loading=0x7f0702ad;
        public static final int pull_down=0x7f07053b;
        public static final int reflasing=0x7f070594;
        public static final int reflash_done=0x7f070593;
        public static final int hint_mainland_phone=0x7f0701d6;
        public static final int hint_hongkong_phone=0x7f0701d4;
        public static final int hint_macao_phone=0x7f0701d5;
        public static final int hint_taiwan_phone=0x7f0701d8;
        public static final int toast_desc_mainland=0x7f070656;
        public static final int toast_desc_hongkong=0x7f070654;
        public static final int toast_desc_macao=0x7f070655;
        public static final int toast_desc_taiwan=0x7f070657;
        public static final int area_desc_mainland=0x7f070084;
        public static final int area_desc_hongkong=0x7f070082;
        public static final int area_desc_macao=0x7f070083;
        public static final int area_desc_taiwan=0x7f070085;
        public static final int remind_pull=0x7f0705c6;
        public static final int mainland_phone_area_code=0x7f0702f6;
    }

    public static final class drawable {
        public static final int scrollbar_bg=0x7f02065d;
        public static final int bg_edit_text=0x7f0200a1;
        public static final int icon_home_clear=0x7f020332;
        public static final int loading_style_pb_small=0x7f02041f;
        public static final int loading_footer=0x7f02041b;
        public static final int textfield_default=0x7f0206bf;
        public static final int textfield_activated=0x7f0206be;
        public static final int tint_color_edit_text=0x7f0206c1;
        public static final int text_color_phone_area_code_select=0x7f0206bb;
        public static final int pull_arrow_down=0x7f020615;
        public static final int pricefilter_flip=0x7f0205f2;
    }

    public static final class layout {
        public static final int dialog_phone_area_code_select=0x7f0300d1;
        public static final int ms_xlistview_header=0x7f0301ee;
        public static final int ms_xlistview_footer=0x7f0301ed;
        public static final int ms_listview_header=0x7f0301eb;
        public static final int ms_listview_footer=0x7f0301ea;
        public static final int item_phone_suffix=0x7f03018e;
    }
}
