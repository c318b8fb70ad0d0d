/*
 * Passes raw reply strings straight to AddGuardianCallback.onSuccess, with no network, and records
 * what reaches the helper's AddGuardianListener as "code message" or "ok". Every refusing returnID
 * is reported as code -99 with its own string resource, returnID 1 is reported as success, and a
 * body that is not JSON is reported as -98.
 */
package authorization.guardian.request;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.core.StringResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The add-guardian answer codes and the message each one shows. */
@RunWith(RobolectricTestRunner.class)
public class AddGuardianCallbackTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    /**
     * Cleared before each reply, so a reply that reaches neither listener method leaves null and
     * fails the comparison instead of repeating the previous answer.
     */
    private String answer;

    private String answerTo(String reply) {
        // A fresh helper and listener for every reply keeps one answer from leaking into the next.
        GuardianRequestHelper helper = new GuardianRequestHelper(activity);
        answer = null;
        helper.setListener(new GuardianRequestHelper.AddGuardianListener() {
            @Override
            public void onError(int code, String msg) {
                answer = code + " " + msg;
            }

            @Override
            public void onSuccess() {
                answer = "ok";
            }
        });
        new AddGuardianCallback(helper).onSuccess(reply);
        return answer;
    }

    private String refusal(int message) {
        // The code in the answer is always -99, whatever returnID was sent. For example, returnID
        // -7 must produce "-99 " followed by the tv_cant_grant_authorization text.
        return "-99 " + activity.getString(message);
    }

    @Test
    public void eachCodeGivesItsMessage() {
        int[][] codes = {{-99, StringResources.tv_unknown_error_tryagain}, {-1, StringResources.tv_unknown_error_tryagain},
                {-7, StringResources.tv_cant_grant_authorization}, {-8, StringResources.tv_guardians_no_exceed},
                {-2, StringResources.tv_user_not_found}, {-5, StringResources.tv_guardian_without_student},
                {-4, StringResources.tv_guardian_without_student}, {-3, StringResources.tv_guardian_already_student},
                // codes no branch names still end the wait
                {0, StringResources.tv_unknown_error_tryagain}, {-6, StringResources.tv_unknown_error_tryagain}};
        for (int[] code : codes) {
            // The reply is built as {"infoReturn":{"returnID":n}}, the shape the callback reads.
            assertEquals(refusal(code[1]), answerTo("{\"infoReturn\":{\"returnID\":" + code[0] + "}}"));
        }
        assertEquals("ok", answerTo("{\"infoReturn\":{\"returnID\":1}}"));
        // "<html>" cannot be parsed as JSON, and that case gets its own code, -98, with the
        // generic retry text.
        assertEquals("-98 " + activity.getString(StringResources.tv_unknown_error_tryagain), answerTo("<html>"));
    }
}
