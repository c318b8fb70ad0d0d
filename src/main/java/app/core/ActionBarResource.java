/*
 * Holds one int, action_bar, assigned when the class first initializes.
 */
package app.core;

public final class ActionBarResource {
    public static final int action_bar;

    static {
        action_bar = 2131558400;
    }
}
