/*
 * Copies the floating-button animation ids from the generated R class so other packages can name
 * them without importing R.
 */
package app.core;

import com.solranor.fsfmaplebearcampogrande.R;

/**
 * Animation resource ids the code names.
 */
public class AnimRes {
    public static final int floating_button_open = R.anim.floating_button_open;
    public static final int floating_button_menu_open = R.anim.floating_button_menu_open;
    public static final int floating_button_menu_close = R.anim.floating_button_menu_close;
}
