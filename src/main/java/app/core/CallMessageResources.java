/*
 * Holds three int values, assigned once by the static block when the class first initializes.
 */
package app.core;

public final class CallMessageResources {

    public static final int call_error;

    public static final int call_success;

    public static final int cercagrande;

    static {
        call_error = 2131689473;
        call_success = 2131689474;
        cercagrande = 2131689475;
    }
}
