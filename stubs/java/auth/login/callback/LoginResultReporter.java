/*
 * Stand-in for the input-mask library's value listener, under the name the code calls: told on
 * each change whether every required place of the mask is filled, and the typed characters.
 */
package auth.login.callback;

public class LoginResultReporter {

    public interface LoginResultListener {
        void logResult(boolean maskFilled, String extractedValue);
    }
}
