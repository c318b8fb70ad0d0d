/*
 * Copies the alert dialog theme id from R so dialogs can name it without importing R.
 */
package app.core;

import com.solranor.fsfmaplebearcampogrande.R;

/**
 * Style resource ids the code names.
 */
public class StyleRes {
    public static final int FSFAlertDialogTheme = R.style.FSFAlertDialogTheme;
}
