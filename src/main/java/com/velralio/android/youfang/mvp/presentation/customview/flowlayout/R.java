package com.velralio.android.youfang.mvp.presentation.customview.flowlayout;

public final class R {

    public static final class styleable {
        public static final int[] TagFlowLayout = {2130772504, 2130772505};
        public static final int TagFlowLayout_gravity = 1;
        public static final int TagFlowLayout_ms_max_select = 0;
    }

    public static final class id {
        public static final int center = 2131558582;
        public static final int left = 2131558528;
        public static final int right = 2131558529;
    }

    public static final class attr {
        public static final int gravity = 2130772505;
        public static final int ms_max_select = 2130772504;
    }

    public static final class string {
        public static final int app_name = 2131165309;
    }
}
