/*
 * Holds three int constants naming fonts, with consecutive values 2131230720 to 2131230722.
 */
package app.core;

public final class FontRes {
    public static final int font_awesome5_free_solid_900 = 2131230720;
    public static final int font_awesome5_pro_regular_900 = 2131230721;
    public static final int verdanab = 2131230722;
}
