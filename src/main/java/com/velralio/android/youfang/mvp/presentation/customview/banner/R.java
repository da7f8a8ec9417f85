package com.velralio.android.youfang.mvp.presentation.customview.banner;

public final class R {

    public static final class attr {
        public static final int banner_indicatorGravity = 2130772231;
        public static final int banner_isNeedShowIndicatorOnOnlyOnePage = 2130772244;
        public static final int banner_isNumberIndicator = 2130772240;
        public static final int banner_isShowIndicator = 2130772239;
        public static final int banner_numberIndicatorBackground = 2130772243;
        public static final int banner_numberIndicatorTextColor = 2130772241;
        public static final int banner_numberIndicatorTextSize = 2130772242;
        public static final int banner_pageChangeDuration = 2130772234;
        public static final int banner_placeholderDrawable = 2130772238;
        public static final int banner_pointAutoPlayAble = 2130772232;
        public static final int banner_pointAutoPlayInterval = 2130772233;
        public static final int banner_pointContainerBackground = 2130772226;
        public static final int banner_pointContainerLeftRightPadding = 2130772228;
        public static final int banner_pointDrawable = 2130772227;
        public static final int banner_pointLeftRightMargin = 2130772230;
        public static final int banner_pointTopBottomMargin = 2130772229;
        public static final int banner_tipTextColor = 2130772236;
        public static final int banner_tipTextSize = 2130772237;
        public static final int banner_transitionEffect = 2130772235;
    }

    public static final class drawable {
        public static final int banner_selector_point_solid = 2130837643;
    }

    public static final class id {
        public static final int accordion = 2131558566;
        public static final int alpha = 2131558567;
        public static final int banner_indicatorId = 2131558404;
        public static final int bottom = 2131558526;
        public static final int center_horizontal = 2131558565;
        public static final int cube = 2131558568;
        public static final int defaultEffect = 2131558569;
        public static final int depth = 2131558570;
        public static final int fade = 2131558571;
        public static final int flip = 2131558572;
        public static final int left = 2131558528;
        public static final int right = 2131558529;
        public static final int rotate = 2131558573;
        public static final int stack = 2131558574;
        public static final int top = 2131558531;
        public static final int zoom = 2131558575;
        public static final int zoomCenter = 2131558576;
        public static final int zoomFade = 2131558577;
        public static final int zoomStack = 2131558578;
    }

    public static final class layout {
        public static final int banner_item_image = 2130903187;
        public static final int banner_item_image_square = 2130903188;
    }

    public static final class string {
        public static final int app_name = 2131165309;
    }

    public static final class styleable {
        public static final int[] Banner = {2130772226, 2130772227, 2130772228, 2130772229, 2130772230, 2130772231, 2130772232, 2130772233, 2130772234, 2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240, 2130772241, 2130772242, 2130772243, 2130772244};
        public static final int Banner_banner_indicatorGravity = 5;
        public static final int Banner_banner_isNeedShowIndicatorOnOnlyOnePage = 18;
        public static final int Banner_banner_isNumberIndicator = 14;
        public static final int Banner_banner_isShowIndicator = 13;
        public static final int Banner_banner_numberIndicatorBackground = 17;
        public static final int Banner_banner_numberIndicatorTextColor = 15;
        public static final int Banner_banner_numberIndicatorTextSize = 16;
        public static final int Banner_banner_pageChangeDuration = 8;
        public static final int Banner_banner_placeholderDrawable = 12;
        public static final int Banner_banner_pointAutoPlayAble = 6;
        public static final int Banner_banner_pointAutoPlayInterval = 7;
        public static final int Banner_banner_pointContainerBackground = 0;
        public static final int Banner_banner_pointContainerLeftRightPadding = 2;
        public static final int Banner_banner_pointDrawable = 1;
        public static final int Banner_banner_pointLeftRightMargin = 4;
        public static final int Banner_banner_pointTopBottomMargin = 3;
        public static final int Banner_banner_tipTextColor = 10;
        public static final int Banner_banner_tipTextSize = 11;
        public static final int Banner_banner_transitionEffect = 9;
    }
}
