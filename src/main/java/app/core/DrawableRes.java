/*
 * Holds named int constants for drawables, one public static final field per name, in a class that
 * cannot be instantiated or subclassed. Callers pass these values wherever an integer drawable
 * identifier is expected, and nothing in the class reads or changes them. The fields are listed
 * alphabetically, and their values rise with that order, each strictly larger than the one before,
 * so no two fields share a value. Each field is a compile-time constant, so Java copies its value
 * into every class that uses it. A changed value therefore reaches those callers only after they
 * are recompiled.
 */
package app.core;

/**
 * The class is final and has only a private constructor, so it serves purely as a namespace for
 * its constants. Reading one of these constant fields needs no instance. Because the value is
 * inlined where it is used, the read does not even cause this class to be initialized at runtime.
 */
public final class DrawableRes {
    /**
     * The constructor is empty and private, so it only blocks instantiation from outside. No code
     * inside the class calls it either.
     */
    private DrawableRes() {
    }

    /**
     * This is the lowest value in the class, and later fields count upward from 2131165190, mostly
     * by one. Refer to a drawable by its field name rather than by its number, because the numbers
     * are not evenly spaced across the class and gaps appear further down.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    /**
     * Fields such as the two check_to_on entries sit at adjacent values (2131165195 and
     * 2131165196). That adjacency is only a fact of this listing, and nothing in the class ties
     * one entry to the other.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    public static final int abc_vector_test = 2131165275;
    public static final int amor_fsf = 2131165276;
    public static final int amor_qpa = 2131165277;
    public static final int avd_hide_password = 2131165278;
    public static final int avd_show_password = 2131165279;
    /**
     * This is the first gap. The previous field holds 2131165279 and this one holds 2131165281, so
     * no name in this class has 2131165280. Code that steps through values by adding one to an
     * earlier field would land on an unnamed number here.
     */
    public static final int baseline_more_vert_white_48 = 2131165281;
    public static final int border_call_student_name = 2131165282;
    public static final int bt_addguardian = 2131165283;
    public static final int bt_addtemporary = 2131165284;
    public static final int bt_emergency = 2131165285;
    public static final int btn_checkbox_checked_mtrl = 2131165286;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165287;
    public static final int btn_checkbox_unchecked_mtrl = 2131165288;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165289;
    public static final int btn_radio_off_mtrl = 2131165290;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165291;
    public static final int btn_radio_on_mtrl = 2131165292;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165293;
    /**
     * The select and unselect variants share no state. They are two separate values, 2131165294
     * and 2131165295, and callers decide which one applies.
     */
    public static final int circleindicator_select = 2131165294;
    public static final int circleindicator_unselect = 2131165295;
    public static final int common_full_open_on_phone = 2131165296;
    /**
     * The eighteen sign-in button fields that follow run without gaps from 2131165297 to
     * 2131165314, one value per name in alphabetical order.
     */
    public static final int common_google_signin_btn_icon_dark = 2131165297;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165298;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165299;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165300;
    public static final int common_google_signin_btn_icon_disabled = 2131165301;
    public static final int common_google_signin_btn_icon_light = 2131165302;
    public static final int common_google_signin_btn_icon_light_focused = 2131165303;
    public static final int common_google_signin_btn_icon_light_normal = 2131165304;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165305;
    public static final int common_google_signin_btn_text_dark = 2131165306;
    public static final int common_google_signin_btn_text_dark_focused = 2131165307;
    public static final int common_google_signin_btn_text_dark_normal = 2131165308;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165309;
    public static final int common_google_signin_btn_text_disabled = 2131165310;
    public static final int common_google_signin_btn_text_light = 2131165311;
    public static final int common_google_signin_btn_text_light_focused = 2131165312;
    public static final int common_google_signin_btn_text_light_normal = 2131165313;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165314;
    public static final int design_bottom_navigation_item_background = 2131165315;
    public static final int design_fab_background = 2131165316;
    public static final int design_ic_visibility = 2131165317;
    public static final int design_ic_visibility_off = 2131165318;
    public static final int design_password_eye = 2131165319;
    public static final int design_snackbar_background = 2131165320;
    /**
     * This is another gap: after 2131165320 the next value is 2131165326, so this class leaves
     * 2131165321 through 2131165325 unused.
     */
    public static final int foto = 2131165326;
    public static final int fundoford = 2131165327;
    public static final int fundoford_lgford = 2131165328;
    public static final int fundoford_lgfsf = 2131165329;
    public static final int googleg_disabled_color_18 = 2131165330;
    public static final int googleg_standard_color_18 = 2131165331;
    /**
     * From here on the gaps are irregular, for example 2131165331 to 2131165335 and then
     * 2131165335 to 2131165346. The distance between two fields therefore carries no meaning.
     */
    public static final int ic_done_white_24dp = 2131165335;
    public static final int ic_mtrl_chip_checked_black = 2131165346;
    public static final int ic_mtrl_chip_checked_circle = 2131165347;
    public static final int ic_mtrl_chip_close_circle = 2131165348;
    public static final int ic_settings_backup_restore_white_24dp = 2131165350;
    /**
     * The popup icon values differ by 2, 3, 2, 8 and 2 in turn (2131165352, 2131165354,
     * 2131165357, 2131165359, 2131165367, 2131165369). A loop over them needs an explicit list of
     * the fields rather than an offset.
     */
    public static final int icon_call_popup = 2131165352;
    public static final int icon_change_password_popup = 2131165354;
    public static final int icon_guardians_popup = 2131165357;
    public static final int icon_history_popup = 2131165359;
    public static final int icon_settings_popup = 2131165367;
    public static final int icon_student_app_popup = 2131165369;
    public static final int icon_trash = 2131165370;
    public static final int icone = 2131165371;
    public static final int icone_notificacao = 2131165372;
    public static final int img_camera = 2131165374;
    public static final int lane_button_background_select = 2131165375;
    public static final int lane_button_background_unselect = 2131165376;
    public static final int line = 2131165377;
    public static final int love_fsf = 2131165380;
    public static final int love_qpa = 2131165381;
    public static final int mtrl_snackbar_background = 2131165382;
    public static final int mtrl_tabs_default_indicator = 2131165383;
    public static final int mu_icon_vehicle_color = 2131165384;
    public static final int mu_icon_vehicle_model = 2131165385;
    public static final int mu_icon_vehicle_plate = 2131165386;
    public static final int navigation_empty_icon = 2131165387;
    /**
     * The twelve notification fields from here run consecutively from 2131165388 to 2131165399
     * with no gaps.
     */
    public static final int notification_action_background = 2131165388;
    public static final int notification_bg = 2131165389;
    public static final int notification_bg_low = 2131165390;
    public static final int notification_bg_low_normal = 2131165391;
    public static final int notification_bg_low_pressed = 2131165392;
    public static final int notification_bg_normal = 2131165393;
    public static final int notification_bg_normal_pressed = 2131165394;
    public static final int notification_icon_background = 2131165395;
    public static final int notification_template_icon_bg = 2131165396;
    public static final int notification_template_icon_low_bg = 2131165397;
    public static final int notification_tile_bg = 2131165398;
    public static final int notify_panel_notification_icon_bg = 2131165399;
    /**
     * After 2131165399 the values jump to 2131165404, skipping four numbers.
     */
    public static final int popupparents = 2131165404;
    public static final int qr_code_generator_icon = 2131165405;
    public static final int qr_code_reader_icon = 2131165406;
    /**
     * The sb_icon fields skip 2131165414 and also 2131165418 through 2131165420, so their values
     * do not form a contiguous block.
     */
    public static final int sb_icon_driver_email = 2131165412;
    public static final int sb_icon_driver_name = 2131165413;
    public static final int sb_icon_driverpass = 2131165415;
    public static final int sb_icon_driverphone = 2131165416;
    public static final int sb_icon_edit = 2131165417;
    public static final int sb_icon_setting = 2131165421;
    public static final int school_logo_top = 2131165425;
    public static final int toolbar_fsf_background = 2131165433;
    public static final int tooltip_frame_dark = 2131165434;
    public static final int tooltip_frame_light = 2131165435;
    /**
     * The eight tutorial fields take consecutive values from 2131165436 to 2131165443, so page n
     * (1 to 8) equals tutorial_1 + (n - 1). For n = 3 that gives 2131165436 + 2 = 2131165438,
     * which is tutorial_3. The arithmetic holds only while these eight values stay consecutive,
     * and reading the named fields avoids depending on it.
     */
    public static final int tutorial_1 = 2131165436;
    public static final int tutorial_2 = 2131165437;
    public static final int tutorial_3 = 2131165438;
    public static final int tutorial_4 = 2131165439;
    public static final int tutorial_5 = 2131165440;
    public static final int tutorial_6 = 2131165441;
    public static final int tutorial_7 = 2131165442;
    public static final int tutorial_8 = 2131165443;
    /**
     * These two values are adjacent again, 2131165444 and 2131165445, but as elsewhere each one is
     * used through its own name.
     */
    public static final int vehicle_color_button_select = 2131165444;
    public static final int vehicle_color_button_un_select = 2131165445;
    /**
     * This is the highest value in the class, 2131165446. The range from 2131165190 up to here
     * spans 257 numbers but holds only 198 fields, so 59 numbers in between have no name. A new
     * entry must use an identifier not already declared here, or the class will not compile. Its
     * value must also stay above its alphabetical predecessor and below its successor to keep the
     * ascending, duplicate-free layout.
     */
    public static final int white_radius = 2131165446;
}
