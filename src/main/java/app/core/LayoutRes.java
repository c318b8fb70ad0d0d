/*
 * Copies layout ids from the generated R class into one class, so the rest of the code names
 * layouts here instead of importing R. Each constant just aliases its R entry, so renaming or
 * deleting a layout file makes the build fail at this line. TutorialPresenter shows how two of
 * them are used.
 */
package app.core;

import com.solranor.fsfmaplebearcampogrande.R;

/**
 * Layout resource ids the code names.
 */
public class LayoutRes {
    public static final int activity_main = R.layout.activity_main;
    public static final int screen_authorizations = R.layout.screen_authorizations;
    public static final int item_authorizations = R.layout.item_authorizations;
    public static final int screen_authorization_addguardian = R.layout.screen_authorization_addguardian;
    public static final int screen_authorization_temporary = R.layout.screen_authorization_temporary;
    public static final int add_photo_guardian = R.layout.add_photo_guardian;
    public static final int screen_crop_image = R.layout.screen_crop_image;
    public static final int screen_full_container = R.layout.screen_full_container;
    public static final int screen_show_students = R.layout.screen_show_students;
    public static final int item_show_student = R.layout.item_show_student;
    public static final int screen_notice_record = R.layout.screen_notice_record;
    public static final int item_notice_record = R.layout.item_notice_record;
    public static final int screen_lane = R.layout.screen_lane;
    public static final int item_call_student = R.layout.item_call_student;
    public static final int screen_lane_show_info_call_item = R.layout.screen_lane_show_info_call_item;
    public static final int screen_personal_info = R.layout.screen_personal_info;
    public static final int screen_main_user_info = R.layout.screen_main_user_info;
    public static final int screen_main_user_info_show_vehicles = R.layout.screen_main_user_info_show_vehicles;
    public static final int screen_main_user_info_show_vehicles_item = R.layout.screen_main_user_info_show_vehicles_item;
    public static final int screen_main_user_add_vehicles = R.layout.screen_main_user_add_vehicles;
    public static final int screen_main_user_add_vehicles_item = R.layout.screen_main_user_add_vehicles_item;
    public static final int screen_student_app = R.layout.screen_student_app;
    public static final int item_student_app = R.layout.item_student_app;
    public static final int screen_user_info = R.layout.screen_user_info;
    /**
     * TutorialPresenter.setup sets this as the activity's whole content, so it must contain the
     * pager, indicator, and both buttons.
     */
    public static final int screen_tutorial = R.layout.screen_tutorial;
    /**
     * Inflated once per tutorial page fragment; it must contain the image, title, and description
     * views the fragment looks up.
     */
    public static final int screen_tutorial_swipe = R.layout.screen_tutorial_swipe;
}
