/*
 * Declares a single check that answers whether the implementer is ready.
 */
package app.ui.call;

public interface Readiness {

    boolean isReady();
}
