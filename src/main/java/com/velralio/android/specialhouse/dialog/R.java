package com.velralio.android.specialhouse.dialog;

public final class R {

    public static final class style {
        public static final int ms_progress_loading=0x7f090247;
        public static final int ConfirmDialog=0x7f0900da;
    }

    public static final class string {
        public static final int network_unavailable=0x7f070336;
        public static final int go_on=0x7f0701bd;
        public static final int dial=0x7f07015d;
        public static final int yes=0x7f0706b0;
        public static final int goon_fillin=0x7f0701c8;
        public static final int confirm=0x7f07011e;
        public static final int no=0x7f07033e;
        public static final int cancel=0x7f0700d0;
        public static final int app_name=0x7f07007d;
        public static final int network_unavailable_prompt=0x7f070337;
        public static final int network_setting=0x7f070334;
    }

    public static final class id {
        public static final int tv_title=0x7f0d017d;
        public static final int horizontal_line=0x7f0d047e;
        public static final int vertical_line=0x7f0d0480;
        public static final int dialog_close_button=0x7f0d0478;
        public static final int tv_positive=0x7f0d0481;
        public static final int tv_negative=0x7f0d047f;
        public static final int tv_content=0x7f0d047d;
    }

    public static final class drawable {
        public static final int loading7=0x7f020417;
        public static final int loading5=0x7f020415;
        public static final int loading12=0x7f020411;
        public static final int loading11=0x7f020410;
        public static final int loading9=0x7f020419;
        public static final int dialog_selected=0x7f0206f0;
        public static final int ms_loading=0x7f020459;
        public static final int loading8=0x7f020418;
        public static final int loading4=0x7f020414;
        public static final int loading2=0x7f020412;
        public static final int loading1=0x7f02040e;
        public static final int loading6=0x7f020416;
        public static final int horizontal_divider_f2f2f2=0x7f02024f;
        public static final int rect_corner_solid_ffffff=0x7f020651;
        public static final int loading3=0x7f020413;
        public static final int loading10=0x7f02040f;
        public static final int dialog_enable=0x7f0206ef;
    }

    public static final class layout {
        public static final int ms_dialog_loading=0x7f0301e8;
        public static final int dialog_confirm=0x7f0300cb;
    }
}
