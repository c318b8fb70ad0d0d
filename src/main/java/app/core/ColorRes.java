/*
 * Holds a flat table of named int values as public static final fields, with no methods and no
 * behaviour of its own; other classes only read them. Most fields get their value at the
 * declaration, which makes them compile-time constants. The rest are declared blank and assigned
 * once in the static initializer at the end of the class. Callers read both kinds the same way,
 * but the value is fixed at different times: constants are copied into callers at compile time,
 * while the blank ones are read from this class after it has been initialised.
 */
package app.core;

public final class ColorRes
{
    /**
     * A final int initialised with a literal is a constant variable, so javac copies the number
     * into each class that refers to it. After changing a value here, every class that uses it
     * must be recompiled or it keeps the old number. Such constants may also serve as case labels
     * in a switch.
     */
    public static final int ColorTextCalendarSelectDay = 2131034158;

    public static final int ColorTextDarkLightButton = 2131034161;

    public static final int ColorBackgroundTitle = 2131034135;

    public static final int ColorBackgroundSeparatorCallStudent = 2131034134;

    public static final int ColorBackgroundSelectStudent = 2131034132;

    public static final int ColorTextSelectStudent = 2131034166;

    public static final int ColorSeparatorLine = 2131034147;

    public static final int ColorTextCallStudent = 2131034160;

    public static final int ColotTintCheckBoxSettings = 2131034174;

    public static final int ColorTextTitle = 2131034168;

    public static final int ColorCheckBoxSelectStudent = 2131034140;

    public static final int SchoolBus_ColorTintCheckBox = 2131034181;

    public static final int ColorBackgroundButtonOK = 2131034121;

    public static final int ColorBackgroundEmergencyButton = 2131034123;

    /**
     * Declared without a value, so it is not a constant: callers read it at run time, which first
     * triggers initialisation of this class, and it cannot be used as a switch case label. The
     * compiler requires the static initializer to assign it exactly once; removing that
     * assignment, or adding a second, is a compile error.
     */
    public static final int ColorCircleMapOverlay;

    public static final int ColorFSFBackgroundAppBar;

    public static final int ColorMainText = 2131034143;

    public static final int ColorNewMainText = 2131034144;

    /**
     * ColorNewSecondaryText and ColorNewTextDisabled are blank finals, unlike ColorMainText and
     * ColorNewMainText just above, so a switch over these four values could use only the first two
     * as case labels.
     */
    public static final int ColorNewSecondaryText;

    public static final int ColorNewTextDisabled;

    /**
     * progressBarTintColor is also blank and gets its value in the static initializer; callers
     * must use its lower-case name exactly as written.
     */
    public static final int progressBarTintColor;

    /**
     * All three tint-text fields are blank finals, so none of them is a compile-time constant,
     * while ColorTintAppBar just below is one.
     */
    public static final int ColorTintTextHintOK;
    public static final int ColorTintTextError;
    public static final int ColorTintTextOK;

    public static final int ColorTintAppBar = 2131034169;

    public static final int ColorBackgroundPhotoWaitingForApproval = 2131034130;
    /**
     * ColorTutorialFooter sits between two inline constants but is itself blank and is assigned in
     * the static initializer.
     */
    public static final int ColorTutorialFooter;

    public static final int ColorBGCards = 2131034113;
    public static final int ColorBackgroundScreen = 2131034131;

    public static final int ColorBackgroundCallDetailInfo = 2131034122;

    public static final int ColorTextMenuItem = 2131034164;


    public static final int ColorBackgroundButtonAddGuardian = 2131034116;
    public static final int ColorBackgroundButtonAddTempGuardian = 2131034117;

    /**
     * ColorTextSnackBarButton is blank too; it is the last field the static initializer assigns,
     * after the lane button fields.
     */
    public static final int ColorTextSnackBarButton;

    public static final int ColorBackgroundButtonCall = 2131034118;

    /**
     * ColotTintFloatingButton is another blank final, and callers must use that exact spelling.
     */
    public static final int ColotTintFloatingButton;

    /**
     * These four driving-button fields are inline constants, but their numeric order (background
     * select, background unselect, text select, text unselect) differs from the order they are
     * listed in.
     */
    public static final int ColorButtonDrivingBackgroundSelect = 2131034136;
    public static final int ColorButtonDrivingTextSelect = 2131034138;
    public static final int ColorButtonDrivingTextUnSelect = 2131034139;
    public static final int ColorButtonDrivingBackgroundUnSelect = 2131034137;
    /**
     * The lane button text pair are blank finals. The static initializer assigns un_select before
     * select, and this order has no effect because neither assignment reads another field.
     */
    public static final int lane_button_text_select;
    public static final int lane_button_text_un_select;
    /**
     * From here the values of the inline constants rise down the list, mostly by one, but with
     * gaps. For example, from accent_material_light to background_floating_material_dark the value
     * rises by two, so neighbours in the list are not always one apart.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131034182;
    public static final int abc_background_cache_hint_selector_material_light = 2131034183;
    public static final int abc_btn_colored_borderless_text_material = 2131034184;
    public static final int abc_btn_colored_text_material = 2131034185;
    public static final int abc_color_highlight_material = 2131034186;
    public static final int abc_hint_foreground_material_dark = 2131034187;
    public static final int abc_hint_foreground_material_light = 2131034188;
    public static final int abc_input_method_navigation_guard = 2131034189;
    public static final int abc_primary_text_disable_only_material_dark = 2131034190;
    public static final int abc_primary_text_disable_only_material_light = 2131034191;
    public static final int abc_primary_text_material_dark = 2131034192;
    public static final int abc_primary_text_material_light = 2131034193;
    public static final int abc_search_url_text = 2131034194;
    public static final int abc_search_url_text_normal = 2131034195;
    public static final int abc_search_url_text_pressed = 2131034196;
    public static final int abc_search_url_text_selected = 2131034197;
    public static final int abc_secondary_text_material_dark = 2131034198;
    public static final int abc_secondary_text_material_light = 2131034199;
    public static final int abc_tint_btn_checkable = 2131034200;
    public static final int abc_tint_default = 2131034201;
    public static final int abc_tint_edittext = 2131034202;
    public static final int abc_tint_seek_thumb = 2131034203;
    public static final int abc_tint_spinner = 2131034204;
    public static final int abc_tint_switch_track = 2131034205;
    public static final int accent_material_dark = 2131034206;
    public static final int accent_material_light = 2131034207;
    public static final int background_floating_material_dark = 2131034209;
    public static final int background_floating_material_light = 2131034210;
    public static final int background_material_dark = 2131034211;
    public static final int background_material_light = 2131034212;
    public static final int bright_foreground_disabled_material_dark = 2131034214;
    public static final int bright_foreground_disabled_material_light = 2131034215;
    public static final int bright_foreground_inverse_material_dark = 2131034216;
    public static final int bright_foreground_inverse_material_light = 2131034217;
    public static final int bright_foreground_material_dark = 2131034218;
    public static final int bright_foreground_material_light = 2131034219;
    public static final int button_material_dark = 2131034220;
    public static final int button_material_light = 2131034221;
    public static final int cardview_dark_background = 2131034222;
    public static final int cardview_light_background = 2131034223;
    public static final int cardview_shadow_end_color = 2131034224;
    public static final int cardview_shadow_start_color = 2131034225;
    /**
     * The eleven sign-in button fields have consecutive values, while the step into this group
     * from cardview_shadow_start_color is three.
     */
    public static final int common_google_signin_btn_text_dark = 2131034228;
    public static final int common_google_signin_btn_text_dark_default = 2131034229;
    public static final int common_google_signin_btn_text_dark_disabled = 2131034230;
    public static final int common_google_signin_btn_text_dark_focused = 2131034231;
    public static final int common_google_signin_btn_text_dark_pressed = 2131034232;
    public static final int common_google_signin_btn_text_light = 2131034233;
    public static final int common_google_signin_btn_text_light_default = 2131034234;
    public static final int common_google_signin_btn_text_light_disabled = 2131034235;
    public static final int common_google_signin_btn_text_light_focused = 2131034236;
    public static final int common_google_signin_btn_text_light_pressed = 2131034237;
    public static final int common_google_signin_btn_tint = 2131034238;
    public static final int design_bottom_navigation_shadow_color = 2131034240;
    public static final int design_default_color_primary = 2131034241;
    public static final int design_default_color_primary_dark = 2131034242;
    public static final int design_error = 2131034243;
    public static final int design_fab_shadow_end_color = 2131034244;
    public static final int design_fab_shadow_mid_color = 2131034245;
    public static final int design_fab_shadow_start_color = 2131034246;
    public static final int design_fab_stroke_end_inner_color = 2131034247;
    public static final int design_fab_stroke_end_outer_color = 2131034248;
    public static final int design_fab_stroke_top_inner_color = 2131034249;
    public static final int design_fab_stroke_top_outer_color = 2131034250;
    public static final int design_snackbar_background_color = 2131034251;
    public static final int design_tint_password_toggle = 2131034252;
    public static final int dim_foreground_disabled_material_dark = 2131034253;
    public static final int dim_foreground_disabled_material_light = 2131034254;
    public static final int dim_foreground_material_dark = 2131034255;
    public static final int dim_foreground_material_light = 2131034256;
    public static final int error_color_material_dark = 2131034259;
    public static final int error_color_material_light = 2131034260;
    public static final int foreground_material_dark = 2131034261;
    public static final int foreground_material_light = 2131034262;
    public static final int highlighted_text_material_dark = 2131034264;
    public static final int highlighted_text_material_light = 2131034265;
    /**
     * The material_grey values rise in the order the names sort as text, so grey_50 comes after
     * grey_300 rather than before grey_100.
     */
    public static final int material_blue_grey_800 = 2131034272;
    public static final int material_blue_grey_900 = 2131034273;
    public static final int material_blue_grey_950 = 2131034274;
    public static final int material_deep_teal_200 = 2131034275;
    public static final int material_deep_teal_500 = 2131034276;
    public static final int material_grey_100 = 2131034277;
    public static final int material_grey_300 = 2131034278;
    public static final int material_grey_50 = 2131034279;
    public static final int material_grey_600 = 2131034280;
    public static final int material_grey_800 = 2131034281;
    public static final int material_grey_850 = 2131034282;
    public static final int material_grey_900 = 2131034283;
    public static final int mtrl_bottom_nav_colored_item_tint = 2131034285;
    public static final int mtrl_bottom_nav_item_tint = 2131034286;
    public static final int mtrl_btn_bg_color_disabled = 2131034287;
    public static final int mtrl_btn_bg_color_selector = 2131034288;
    public static final int mtrl_btn_ripple_color = 2131034289;
    public static final int mtrl_btn_stroke_color_selector = 2131034290;
    public static final int mtrl_btn_text_btn_ripple_color = 2131034291;
    public static final int mtrl_btn_text_color_disabled = 2131034292;
    public static final int mtrl_btn_text_color_selector = 2131034293;
    public static final int mtrl_btn_transparent_bg_color = 2131034294;
    public static final int mtrl_chip_background_color = 2131034295;
    public static final int mtrl_chip_close_icon_tint = 2131034296;
    public static final int mtrl_chip_ripple_color = 2131034297;
    public static final int mtrl_chip_text_color = 2131034298;
    public static final int mtrl_fab_ripple_color = 2131034299;
    public static final int mtrl_scrim_color = 2131034300;
    public static final int mtrl_tabs_colored_ripple_color = 2131034301;
    public static final int mtrl_tabs_icon_color_selector = 2131034302;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131034303;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131034304;
    public static final int mtrl_tabs_ripple_color = 2131034305;
    public static final int mtrl_text_btn_text_color_selector = 2131034306;
    public static final int mtrl_textinput_default_box_stroke_color = 2131034307;
    public static final int mtrl_textinput_disabled_color = 2131034308;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131034309;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131034310;
    public static final int notification_action_color_filter = 2131034311;
    public static final int notification_icon_bg_color = 2131034312;
    public static final int primary_dark_material_dark = 2131034316;
    public static final int primary_dark_material_light = 2131034317;
    public static final int primary_material_dark = 2131034318;
    public static final int primary_material_light = 2131034319;
    public static final int primary_text_default_material_dark = 2131034320;
    public static final int primary_text_default_material_light = 2131034321;
    public static final int primary_text_disabled_material_dark = 2131034322;
    public static final int primary_text_disabled_material_light = 2131034323;
    public static final int ripple_material_dark = 2131034325;
    public static final int ripple_material_light = 2131034326;
    public static final int secondary_text_default_material_dark = 2131034328;
    public static final int secondary_text_default_material_light = 2131034329;
    public static final int secondary_text_disabled_material_dark = 2131034330;
    public static final int secondary_text_disabled_material_light = 2131034331;
    public static final int switch_thumb_disabled_material_dark = 2131034336;
    public static final int switch_thumb_disabled_material_light = 2131034337;
    public static final int switch_thumb_material_dark = 2131034338;
    public static final int switch_thumb_material_light = 2131034339;
    public static final int switch_thumb_normal_material_dark = 2131034340;
    public static final int switch_thumb_normal_material_light = 2131034341;
    public static final int tooltip_background_dark = 2131034342;
    public static final int tooltip_background_light = 2131034343;
    /**
     * colorAccent is declared last, but its value falls inside the run above, between
     * cardview_shadow_start_color and the first sign-in button field, and fills part of that gap.
     */
    public static final int colorAccent = 2131034227;

    /**
     * Runs once, when the class is first initialised, for example on the first read of one of the
     * blank finals; reads of the inline constants never trigger it because they are compiled away.
     * No assignment here reads another field, so their order can change freely, but each blank
     * final must be assigned here exactly once.
     */
    static
    {
        ColorCircleMapOverlay = 2131034141;
        ColorFSFBackgroundAppBar = 2131034142;
        ColorNewSecondaryText = 2131034145;
        ColorNewTextDisabled = 2131034146;

        progressBarTintColor = 2131034324;

        ColorTintTextHintOK = 2131034171;
        ColorTintTextError = 2131034170;
        ColorTintTextOK = 2131034172;
        ColorTutorialFooter = 2131034173;
        ColotTintFloatingButton = 2131034175;
        lane_button_text_un_select = 2131034268;
        lane_button_text_select = 2131034267;

        ColorTextSnackBarButton = 2131034167;
    }
}
