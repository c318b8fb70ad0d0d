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
    public static final int screen_show_students = R.layout.screen_show_students;
    public static final int item_show_student = R.layout.item_show_student;
    public static final int screen_notice_record = R.layout.screen_notice_record;
    public static final int item_notice_record = R.layout.item_notice_record;
}
