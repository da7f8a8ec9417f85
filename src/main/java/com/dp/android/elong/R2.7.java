package com.dp.android.elong;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Holds Android resource IDs as int constants. Each value uses the packed layout 0xPPTTEEEE: a
 * package byte, a type byte, then a 16-bit entry index. For example, 0x7f010059 splits into
 * package 0x7f, type 0x01 and entry 0x0059, which is 89. Every field is static final with a
 * literal initializer, so Java treats it as a compile-time constant and copies the number into
 * each class that reads it. A changed value here does not reach classes already compiled against
 * the old one, so those callers must be rebuilt with this file. The same property is what lets
 * these fields appear as annotation arguments and as switch case labels.
 */
public final class R2 {

    /**
     * Attribute IDs, all with the prefix 0x7f01, so only the low 16 bits tell entries apart.
     * Attributes are looked up by number, not by name. Two fields holding one value would
     * therefore resolve to the same attribute, so each field must keep a distinct value. Fields
     * are listed by name, not by ID. hideOnContentScroll is entry 0x0059 while the next field,
     * homeAsUpIndicator, is 0x00a7, so neighbouring lines say nothing about neighbouring IDs.
     */
    public static final class attr {
        @AttrRes
        public static final int hideOnContentScroll = 0x7f010059;
        @AttrRes
        public static final int homeAsUpIndicator = 0x7f0100a7;
        @AttrRes
        public static final int homeLayout = 0x7f010054;
        @AttrRes
        public static final int home_big_module_view_content = 0x7f010141;
        @AttrRes
        public static final int home_big_module_view_detail = 0x7f010142;
        @AttrRes
        public static final int home_big_module_view_icon = 0x7f01013f;
        @AttrRes
        public static final int home_big_module_view_title = 0x7f010140;
        @AttrRes
        public static final int home_small_module_view_icon = 0x7f010143;
        @AttrRes
        public static final int home_small_module_view_title = 0x7f010144;
        @AttrRes
        public static final int icon = 0x7f01004d;
        @AttrRes
        public static final int iconDrawable = 0x7f010109;
        @AttrRes
        public static final int iconTint = 0x7f010164;
        @AttrRes
        public static final int iconTintMode = 0x7f010165;
        @AttrRes
        public static final int iconifiedByDefault = 0x7f010193;
        @AttrRes
        public static final int imageButtonStyle = 0x7f0100b7;
        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f010056;
        @AttrRes
        public static final int initialActivityCount = 0x7f010063;
        @AttrRes
        public static final int isChangeHeight = 0x7f0100ed;
        @AttrRes
        public static final int isLightTheme = 0x7f01000c;
        @AttrRes
        public static final int isPassword = 0x7f0100fc;
        @AttrRes
        public static final int isResizeOnce = 0x7f0100f0;
        @AttrRes
        public static final int itemPadding = 0x7f010058;
        @AttrRes
        public static final int keylines = 0x7f010100;
        @AttrRes
        public static final int layout = 0x7f010192;
        @AttrRes
        public static final int layoutAscend = 0x7f010147;
        @AttrRes
        public static final int layoutBody = 0x7f010146;
        @AttrRes
        public static final int layoutDescend = 0x7f010145;
        @AttrRes
        public static final int layoutManager = 0x7f010178;
        @AttrRes
        public static final int layout_anchor = 0x7f010103;
        @AttrRes
        public static final int layout_anchorGravity = 0x7f010105;
        @AttrRes
        public static final int layout_behavior = 0x7f010102;
        /**
         * The layout_constrained* and layout_constraint* fields, with the layout_editor_* and
         * layout_goneMargin* ones and layout_optimizationLevel, take one unbroken run of entries.
         * That run goes from 0x000d to 0x003e, decimal 13 to 62. Their position in this file is
         * set by name order, not by that run.
         */
        @AttrRes
        public static final int layout_constrainedHeight = 0x7f01000d;
        @AttrRes
        public static final int layout_constrainedWidth = 0x7f01000e;
        @AttrRes
        public static final int layout_constraintBaseline_creator = 0x7f01000f;
        @AttrRes
        public static final int layout_constraintBaseline_toBaselineOf = 0x7f010010;
        @AttrRes
        public static final int layout_constraintBottom_creator = 0x7f010011;
        @AttrRes
        public static final int layout_constraintBottom_toBottomOf = 0x7f010012;
        @AttrRes
        public static final int layout_constraintBottom_toTopOf = 0x7f010013;
        @AttrRes
        public static final int layout_constraintCircle = 0x7f010014;
        @AttrRes
        public static final int layout_constraintCircleAngle = 0x7f010015;
        @AttrRes
        public static final int layout_constraintCircleRadius = 0x7f010016;
        @AttrRes
        public static final int layout_constraintDimensionRatio = 0x7f010017;
        @AttrRes
        public static final int layout_constraintEnd_toEndOf = 0x7f010018;
        @AttrRes
        public static final int layout_constraintEnd_toStartOf = 0x7f010019;
        @AttrRes
        public static final int layout_constraintGuide_begin = 0x7f01001a;
        @AttrRes
        public static final int layout_constraintGuide_end = 0x7f01001b;
        @AttrRes
        public static final int layout_constraintGuide_percent = 0x7f01001c;
        @AttrRes
        public static final int layout_constraintHeight_default = 0x7f01001d;
        @AttrRes
        public static final int layout_constraintHeight_max = 0x7f01001e;
        @AttrRes
        public static final int layout_constraintHeight_min = 0x7f01001f;
        @AttrRes
        public static final int layout_constraintHeight_percent = 0x7f010020;
        @AttrRes
        public static final int layout_constraintHorizontal_bias = 0x7f010021;
        @AttrRes
        public static final int layout_constraintHorizontal_chainStyle = 0x7f010022;
        @AttrRes
        public static final int layout_constraintHorizontal_weight = 0x7f010023;
        @AttrRes
        public static final int layout_constraintLeft_creator = 0x7f010024;
        @AttrRes
        public static final int layout_constraintLeft_toLeftOf = 0x7f010025;
        @AttrRes
        public static final int layout_constraintLeft_toRightOf = 0x7f010026;
        @AttrRes
        public static final int layout_constraintRight_creator = 0x7f010027;
        @AttrRes
        public static final int layout_constraintRight_toLeftOf = 0x7f010028;
        @AttrRes
        public static final int layout_constraintRight_toRightOf = 0x7f010029;
        @AttrRes
        public static final int layout_constraintStart_toEndOf = 0x7f01002a;
        @AttrRes
        public static final int layout_constraintStart_toStartOf = 0x7f01002b;
        @AttrRes
        public static final int layout_constraintTop_creator = 0x7f01002c;
        @AttrRes
        public static final int layout_constraintTop_toBottomOf = 0x7f01002d;
        @AttrRes
        public static final int layout_constraintTop_toTopOf = 0x7f01002e;
        @AttrRes
        public static final int layout_constraintVertical_bias = 0x7f01002f;
        @AttrRes
        public static final int layout_constraintVertical_chainStyle = 0x7f010030;
        @AttrRes
        public static final int layout_constraintVertical_weight = 0x7f010031;
        @AttrRes
        public static final int layout_constraintWidth_default = 0x7f010032;
        @AttrRes
        public static final int layout_constraintWidth_max = 0x7f010033;
        @AttrRes
        public static final int layout_constraintWidth_min = 0x7f010034;
        @AttrRes
        public static final int layout_constraintWidth_percent = 0x7f010035;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f010107;
        @AttrRes
        public static final int layout_editor_absoluteX = 0x7f010036;
        @AttrRes
        public static final int layout_editor_absoluteY = 0x7f010037;
        @AttrRes
        public static final int layout_goneMarginBottom = 0x7f010038;
        @AttrRes
        public static final int layout_goneMarginEnd = 0x7f010039;
        @AttrRes
        public static final int layout_goneMarginLeft = 0x7f01003a;
        @AttrRes
        public static final int layout_goneMarginRight = 0x7f01003b;
        @AttrRes
        public static final int layout_goneMarginStart = 0x7f01003c;
        @AttrRes
        public static final int layout_goneMarginTop = 0x7f01003d;
        @AttrRes
        public static final int layout_insetEdge = 0x7f010106;
        @AttrRes
        public static final int layout_keyline = 0x7f010104;
        @AttrRes
        public static final int layout_optimizationLevel = 0x7f01003e;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f0100c9;
        @AttrRes
        public static final int listDividerAlertDialog = 0x7f0100a3;
        @AttrRes
        public static final int listItemLayout = 0x7f010069;
        @AttrRes
        public static final int listLayout = 0x7f010066;
        @AttrRes
        public static final int listMenuViewStyle = 0x7f0100e9;
        @AttrRes
        public static final int listPopupWindowStyle = 0x7f0100c2;
        @AttrRes
        public static final int listPreferredItemHeight = 0x7f0100bc;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f0100be;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f0100bd;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f0100bf;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f0100c0;
        @AttrRes
        public static final int logo = 0x7f01004e;
        @AttrRes
        public static final int logoDescription = 0x7f0101b8;
        @AttrRes
        public static final int lottie_autoPlay = 0x7f010152;
        @AttrRes
        public static final int lottie_cacheStrategy = 0x7f010159;
        @AttrRes
        public static final int lottie_colorFilter = 0x7f01015a;
        @AttrRes
        public static final int lottie_enableMergePathsForKitKatAndAbove = 0x7f010158;
        @AttrRes
        public static final int lottie_fileName = 0x7f010150;
        @AttrRes
        public static final int lottie_imageAssetsFolder = 0x7f010156;
        @AttrRes
        public static final int lottie_loop = 0x7f010153;
        @AttrRes
        public static final int lottie_progress = 0x7f010157;
        @AttrRes
        public static final int lottie_rawRes = 0x7f010151;
        @AttrRes
        public static final int lottie_repeatCount = 0x7f010155;
        @AttrRes
        public static final int lottie_repeatMode = 0x7f010154;
        @AttrRes
        public static final int lottie_scale = 0x7f01015b;
        @AttrRes
        public static final int mHasOrderNum = 0x7f0101c2;
        @AttrRes
        public static final int mHasThemeLine = 0x7f0101be;
        @AttrRes
        public static final int mHasThemeNum = 0x7f0101bf;
        @AttrRes
        public static final int mOrderIconDrawable = 0x7f0101c3;
        @AttrRes
        public static final int mThemeDescText = 0x7f0101bd;
        @AttrRes
        public static final int mThemeIconDrawable = 0x7f0101c0;
        @AttrRes
        public static final int mThemeInfoText = 0x7f0101bb;
        @AttrRes
        public static final int mThemeNumText = 0x7f0101bc;
        @AttrRes
        public static final int mThemeOrderContentText = 0x7f0101c1;
        @AttrRes
        public static final int max = 0x7f010189;
        @AttrRes
        public static final int maxButtonHeight = 0x7f0101b2;
        @AttrRes
        public static final int maxTextSize = 0x7f0100ef;
        @AttrRes
        public static final int maxValue = 0x7f01014a;
        @AttrRes
        public static final int max_drag_scroll_speed = 0x7f01010f;
        @AttrRes
        public static final int measureWithLargestChild = 0x7f01014d;
        @AttrRes
        public static final int minTextSize = 0x7f0100ee;
        @AttrRes
        public static final int minValue = 0x7f010149;
        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f010067;
        @AttrRes
        public static final int navigationContentDescription = 0x7f0101b7;
        @AttrRes
        public static final int navigationIcon = 0x7f0101b6;
        @AttrRes
        public static final int navigationMode = 0x7f010048;
        @AttrRes
        public static final int numberPickerDownButtonStyle = 0x7f01003f;
        @AttrRes
        public static final int numberPickerInputTextStyle = 0x7f010040;
        @AttrRes
        public static final int numberPickerStyle = 0x7f010041;
        @AttrRes
        public static final int numberPickerUpButtonStyle = 0x7f010042;
        @AttrRes
        public static final int numericModifiers = 0x7f01015d;
        @AttrRes
        public static final int offset = 0x7f010191;
        @AttrRes
        public static final int optionContent = 0x7f010173;
        @AttrRes
        public static final int optionHint = 0x7f010174;
        @AttrRes
        public static final int optionIcon = 0x7f010175;
        @AttrRes
        public static final int optionName = 0x7f010172;
        @AttrRes
        public static final int overlapAnchor = 0x7f010170;
        @AttrRes
        public static final int paddingBottomNoButtons = 0x7f010176;
        /**
         * paddingStart and paddingEnd carry the package byte 0x7f, so they are this app's own
         * attributes. They are not the framework attributes of the same names, which live in
         * package 0x01. Using one of these where the framework attribute is meant reads a
         * different attribute.
         */
        @AttrRes
        public static final int paddingEnd = 0x7f0101c5;
        @AttrRes
        public static final int paddingStart = 0x7f0101c4;
        @AttrRes
        public static final int paddingTopNoTitle = 0x7f010177;
        @AttrRes
        public static final int pageColor = 0x7f0100f3;
        @AttrRes
        public static final int panelBackground = 0x7f0100c6;
        @AttrRes
        public static final int panelMenuListTheme = 0x7f0100c8;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f0100c7;
        @AttrRes
        public static final int payment_padding = 0x7f01016f;
        @AttrRes
        public static final int payment_switch_default_attr = 0x7f01016c;
        @AttrRes
        public static final int payment_thumb = 0x7f01016d;
        @AttrRes
        public static final int payment_track = 0x7f01016e;
        @AttrRes
        public static final int popupMenuStyle = 0x7f0100b3;
        @AttrRes
        public static final int popupTheme = 0x7f010061;
        @AttrRes
        public static final int popupWindowStyle = 0x7f0100b4;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f010166;
        @AttrRes
        public static final int progressBarPadding = 0x7f010057;
        @AttrRes
        public static final int progressBarStyle = 0x7f010055;
        @AttrRes
        public static final int progressIndicator = 0x7f01018c;
        @AttrRes
        public static final int progressTextColor = 0x7f010187;
        @AttrRes
        public static final int progressTextSize = 0x7f010188;
        @AttrRes
        public static final int queryBackground = 0x7f01019d;
        @AttrRes
        public static final int queryHint = 0x7f010194;
        @AttrRes
        public static final int radioButtonStyle = 0x7f0100e2;
        @AttrRes
        public static final int radius = 0x7f010181;
        /**
         * radius_ (0x7f0100f4) and radius (0x7f010181) are two separate attributes with different
         * IDs. The trailing underscore is part of the name, and dropping it selects the other
         * attribute without any compile error.
         */
        @AttrRes
        public static final int radius_ = 0x7f0100f4;
        @AttrRes
        public static final int ratingBarStyle = 0x7f0100e3;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f0100e4;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f0100e5;
        @AttrRes
        public static final int remove_animation_duration = 0x7f010115;
        @AttrRes
        public static final int remove_enabled = 0x7f010119;
        @AttrRes
        public static final int remove_mode = 0x7f010111;
        @AttrRes
        public static final int reverseLayout = 0x7f01017a;
        @AttrRes
        public static final int roundColor = 0x7f010184;
        @AttrRes
        public static final int roundProgressColor = 0x7f010185;
        @AttrRes
        public static final int roundWidth = 0x7f010186;
        @AttrRes
        public static final int searchHintIcon = 0x7f010199;
        @AttrRes
        public static final int searchIcon = 0x7f010198;
        @AttrRes
        public static final int searchViewStyle = 0x7f0100bb;
        @AttrRes
        public static final int seekBarStyle = 0x7f0100e6;
        @AttrRes
        public static final int selectableItemBackground = 0x7f0100ab;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f0100ac;
        @AttrRes
        public static final int selectedColor = 0x7f010043;
        @AttrRes
        public static final int selectionDivider = 0x7f01016a;
        @AttrRes
        public static final int selectionDividerHeight = 0x7f01016b;
        @AttrRes
        public static final int showAsAction = 0x7f01015e;
        @AttrRes
        public static final int showDividers = 0x7f01014e;
        @AttrRes
        public static final int showText = 0x7f0101a9;
        @AttrRes
        public static final int showTitle = 0x7f01006a;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f010068;
        @AttrRes
        public static final int slide_shuffle_speed = 0x7f010114;
        @AttrRes
        public static final int snap = 0x7f0100f5;
        @AttrRes
        public static final int sndTitle = 0x7f01010c;
        @AttrRes
        public static final int solidColor = 0x7f010168;
        @AttrRes
        public static final int sort_enabled = 0x7f010118;
        @AttrRes
        public static final int spanCount = 0x7f010179;
        @AttrRes
        public static final int spinBars = 0x7f010126;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f0100a6;
        @AttrRes
        public static final int spinnerStyle = 0x7f0100e7;
        @AttrRes
        public static final int splitTrack = 0x7f0101a8;
        @AttrRes
        public static final int srcCompat = 0x7f01006b;
        @AttrRes
        public static final int stackFromEnd = 0x7f01017b;
        @AttrRes
        public static final int state_above_anchor = 0x7f010171;
        @AttrRes
        public static final int statusBarBackground = 0x7f010101;
        @AttrRes
        public static final int stepValue = 0x7f01014b;
        /**
         * strokeColor (0x7f0100f6) and stroke_color (0x7f010182) are distinct attributes that
         * differ only in how the name is written. strokeWidth_ also keeps its trailing underscore
         * as part of its name.
         */
        @AttrRes
        public static final int strokeColor = 0x7f0100f6;
        @AttrRes
        public static final int strokeWidth_ = 0x7f010044;
        @AttrRes
        public static final int stroke_color = 0x7f010182;
        @AttrRes
        public static final int style = 0x7f01018b;
        @AttrRes
        public static final int subMenuArrow = 0x7f010167;
        @AttrRes
        public static final int submitBackground = 0x7f01019e;
        @AttrRes
        public static final int subtitle = 0x7f01004a;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f0101ab;
        @AttrRes
        public static final int subtitleTextColor = 0x7f0101ba;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f01004c;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f01019c;
        @AttrRes
        public static final int swi_switchMinWidth = 0x7f010133;
        @AttrRes
        public static final int swi_switchPadding = 0x7f010134;
        @AttrRes
        public static final int swi_switchStyle = 0x7f010135;
        @AttrRes
        public static final int swi_switchTextAppearance = 0x7f010132;
        @AttrRes
        public static final int swi_textOff = 0x7f010130;
        @AttrRes
        public static final int swi_textOn = 0x7f01012f;
        @AttrRes
        public static final int swi_thumb = 0x7f01012d;
        @AttrRes
        public static final int swi_thumbTextPadding = 0x7f010131;
        @AttrRes
        public static final int swi_track = 0x7f01012e;
        @AttrRes
        public static final int switchMinWidth = 0x7f0101a6;
        @AttrRes
        public static final int switchPadding = 0x7f0101a7;
        @AttrRes
        public static final int switchStyle = 0x7f0100e8;
        @AttrRes
        public static final int switchTextAppearance = 0x7f0101a5;
        @AttrRes
        public static final int textAlign = 0x7f010190;
        @AttrRes
        public static final int textAllCaps = 0x7f010071;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f01009e;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f0100c3;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f0100c4;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f0100c5;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f0100a0;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f0100b9;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f0100b8;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f01009f;
        @AttrRes
        public static final int textColor = 0x7f01018e;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f0100d8;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f0100ba;
        @AttrRes
        public static final int textIsDisplayable = 0x7f01018a;
        @AttrRes
        public static final int textSize = 0x7f01018d;
        @AttrRes
        public static final int textStyle = 0x7f01018f;
        /**
         * theme, like title, icon, layout, textColor and textSize in this class, uses package byte
         * 0x7f. It is therefore a separate attribute from any framework attribute that shares its
         * name.
         */
        @AttrRes
        public static final int theme = 0x7f0101c6;
        @AttrRes
        public static final int thickness = 0x7f01012c;
        @AttrRes
        public static final int thumbTextPadding = 0x7f0101a4;
        @AttrRes
        public static final int thumbTint = 0x7f01019f;
        @AttrRes
        public static final int thumbTintMode = 0x7f0101a0;
        @AttrRes
        public static final int tickMark = 0x7f01006e;
        @AttrRes
        public static final int tickMarkTint = 0x7f01006f;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f010070;
        @AttrRes
        public static final int tint = 0x7f01006c;
        @AttrRes
        public static final int tintMode = 0x7f01006d;
        @AttrRes
        public static final int title = 0x7f010045;
        @AttrRes
        public static final int titleMargin = 0x7f0101ac;
        @AttrRes
        public static final int titleMarginBottom = 0x7f0101b0;
        @AttrRes
        public static final int titleMarginEnd = 0x7f0101ae;
        @AttrRes
        public static final int titleMarginStart = 0x7f0101ad;
        @AttrRes
        public static final int titleMarginTop = 0x7f0101af;
        @AttrRes
        public static final int titleMargins = 0x7f0101b1;
        @AttrRes
        public static final int titleTextAppearance = 0x7f0101aa;
        @AttrRes
        public static final int titleTextColor = 0x7f0101b9;
        @AttrRes
        public static final int titleTextStyle = 0x7f01004b;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f0100b2;
        @AttrRes
        public static final int toolbarStyle = 0x7f0100b1;
        @AttrRes
        public static final int tooltipForegroundColor = 0x7f0100eb;
        @AttrRes
        public static final int tooltipFrameBackground = 0x7f0100ea;
        @AttrRes
        public static final int tooltipText = 0x7f010163;
        @AttrRes
        public static final int track = 0x7f0101a1;
        @AttrRes
        public static final int trackTint = 0x7f0101a2;
        @AttrRes
        public static final int trackTintMode = 0x7f0101a3;
        @AttrRes
        public static final int track_drag_sort = 0x7f010112;
        @AttrRes
        public static final int type = 0x7f010046;
        @AttrRes
        public static final int unselectedColor = 0x7f010047;
        @AttrRes
        public static final int use_default_controller = 0x7f01011e;
        @AttrRes
        public static final int voiceIcon = 0x7f01019a;
        @AttrRes
        public static final int vpiCirclePageIndicatorStyle = 0x7f0101c9;
        @AttrRes
        public static final int vpiIconPageIndicatorStyle = 0x7f0101ca;
        @AttrRes
        public static final int vpiLinePageIndicatorStyle = 0x7f0101cb;
        @AttrRes
        public static final int vpiTabPageIndicatorStyle = 0x7f0101cd;
        @AttrRes
        public static final int vpiTitlePageIndicatorStyle = 0x7f0101cc;
        @AttrRes
        public static final int vpiUnderlinePageIndicatorStyle = 0x7f0101ce;
        @AttrRes
        public static final int windowActionBar = 0x7f010078;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f01007a;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f01007b;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f01007f;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f01007d;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f01007c;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f01007e;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f010080;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f010081;
        @AttrRes
        public static final int windowNoTitle = 0x7f010079;
        @AttrRes
        public static final int zoomView = 0x7f0101dd;
    }

    /**
     * Array IDs, with type byte 0x0c. The shown entries run without gaps from 0x7f0c0000 to
     * 0x7f0c000a, which is eleven arrays with entry indexes 0 to 10, and here name order matches
     * ID order. These values are lookup keys only. They say nothing about an array's length or
     * element type.
     */
    public static final class array {
        @ArrayRes
        public static final int hotelorder_login_orderlist_bytype = 0x7f0c0000;
        @ArrayRes
        public static final int monthmode_text = 0x7f0c0001;
        @ArrayRes
        public static final int payment_bank_type_forcreditcard = 0x7f0c0002;
        @ArrayRes
        public static final int payment_calendar_text = 0x7f0c0003;
        @ArrayRes
        public static final int payment_month_text = 0x7f0c0004;
        @ArrayRes
        public static final int payment_monthmode_text = 0x7f0c0005;
        @ArrayRes
        public static final int payment_papers_type_forcreditcard = 0x7f0c0006;
        @ArrayRes
        public static final int planets_array_log = 0x7f0c0007;
        @ArrayRes
        public static final int reapal_support = 0x7f0c0008;
        /**
         * te_hotel_comment_group (entry 9) and te_hotel_comment_group_1 (entry 10) are two
         * independent arrays. Changing one does not affect the other.
         */
        @ArrayRes
        public static final int te_hotel_comment_group = 0x7f0c0009;
        @ArrayRes
        public static final int te_hotel_comment_group_1 = 0x7f0c000a;
    }
}
