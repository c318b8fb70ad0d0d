/*
 * Robolectric tests of the personal-info page inside MainUserInfoActivity. open builds the
 * activity with the isChangePhone extra and idles until the page is placed, page digs the
 * PersonalInfoFragment out of frame_container's child fragments, and submit fills the form and
 * presses OK. The tests cover a password change and then a phone change saved on the server, the
 * checks made before sending, a screen stopped before its pages appear, and an answer that arrives
 * after the screen is destroyed. Each open replaces screen and activity, so page always searches
 * the latest screen.
 */
package app.ui.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.banner.core.AppState;
import app.core.StringResources;
import app.core.ViewIds;
import app.ui.profile.fragment.PersonalInfoFragment;

import backend.Backend;

import com.galraria.fsf_library.Screens.UserInfo.MainUserInfo.Controller.MainUserInfoActivity;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The personal-info page changes the password or, in change-phone mode, the phone. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest extends SignedIn {

    private ActivityController<MainUserInfoActivity> screen;
    private MainUserInfoActivity activity;

    /** Opens the user-info screen and returns its personal-info page. */
    private View open(boolean changePhone) {
        Intent intent = new Intent(context, MainUserInfoActivity.class).putExtra("isChangePhone", changePhone);
        screen = Robolectric.buildActivity(MainUserInfoActivity.class, intent).setup();
        activity = screen.get();
        // 400 ms covers the delay before the pages are put in.
        idle(400);
        return page();
    }

    private View page() {
        // If findFragmentById returns null, the test ends in a NullPointerException rather than
        // the assertion below.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(ViewIds.frame_container)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof PersonalInfoFragment) return f.getView();
        }
        throw new AssertionError("no personal-info page");
    }

    private static void submit(View page, String phone, String previous, String password, String confirm) {
        // A null phone leaves the number the page loaded, so it is sent as shown.
        if (phone != null) ((EditText) page.findViewById(ViewIds.txt_driverPhone)).setText(phone);
        ((EditText) page.findViewById(ViewIds.et_previousPassword)).setText(previous);
        ((EditText) page.findViewById(ViewIds.et_newPassword)).setText(password);
        ((EditText) page.findViewById(ViewIds.et_newPasswordConfirm)).setText(confirm);
        page.findViewById(ViewIds.bt_ok).performClick();
        // 500 ms lets the click's validation and posted work run; server answers may still need
        // the waitFor calls that follow.
        idle(500);
    }

    @Test
    public void changesThePasswordAndThenThePhone() throws Exception {
        View page = open(false);
        EditText previous = page.findViewById(ViewIds.et_previousPassword);

        // the phone is sent back as the page shows it
        submit(page, null, "senha123", "nova1234", "nova1234");
        // The cleared current-password field is the sign that the change was accepted.
        waitFor(() -> previous.getText().length() == 0);

        assertEquals(activity.getString(StringResources.msg_passwordChanged), snackbar(page));
        // Both the e-mail and the phone number must now log in with the new password, each with
        // returnID 0.
        for (String login : new String[]{"maria@exemplo.com.br", "5567999990001"}) {
            assertEquals(login, 0, call("v1/user/login", null, "email", login, "password", "nova1234")
                    .getAsJsonObject("infoReturn").get("returnID").getAsInt());
        }

        View phonePage = open(true);
        // Change-phone mode hides the password block.
        assertEquals(View.GONE, phonePage.findViewById(ViewIds.llNewPass).getVisibility());
        ((EditText) phonePage.findViewById(ViewIds.txt_driverPhone)).setText("67988887777");
        phonePage.findViewById(ViewIds.bt_ok).performClick();
        waitFor(activity::isFinishing);
        // The eleven digits are stored formatted, so 67988887777 becomes (67) 98888-7777.
        assertEquals("(67) 98888-7777", AppState.getInstance().getUserBeans().getUserPhone());
    }

    @Test
    public void checksPhoneAndPasswordsBeforeSending() throws Exception {
        View page = open(false);
        // Each row holds phone, current password, new password, confirmation and the expected
        // message. The first phone has ten digits, one short; the second new password has four
        // characters, below six; the third confirmation differs.
        String[][] cases = {
                {"6799999888", "senha123", "nova1234", "nova1234", "Preencha o campo Telefone."},
                {"67999998888", "senha123", "nova", "nova", activity.getString(StringResources.msg_password6characters)},
                {"67999998888", "senha123", "nova1234", "nova4321", activity.getString(StringResources.msg_passwordConfirmNotEqual)},
        };
        for (String[] c : cases) {
            submit(page, c[0], c[1], c[2], c[3]);
            assertEquals(c[4], snackbar(page));
            // The progress bar stays hidden for each rejected form.
            assertEquals(View.GONE, page.findViewById(ViewIds.progressBar).getVisibility());
            // the message goes before the next is shown: Material keeps a waiting one only weakly
            idle(3500);
        }

        submit(page, "67999998888", "errada12", "nova1234", "nova1234");
        // A wrong current password passes the local checks and is refused by the server.
        waitFor(() -> activity.getString(StringResources.msg_currentPasswordWrong).equals(snackbar(page)));
        // The typed new password is kept after the refusal.
        assertEquals("nova1234", ((EditText) page.findViewById(ViewIds.et_newPassword)).getText().toString());
    }

    @Test
    public void aScreenLeftAtOnceShowsItsPagesOnReturn() {
        screen = Robolectric.buildActivity(MainUserInfoActivity.class, new Intent(context, MainUserInfoActivity.class)).setup();
        activity = screen.get();
        // gone before the pages are put in (300 ms), so its state is saved first
        screen.pause().stop();
        idle(400);
        screen.start().resume();
        idle(400);
        // page throws if the fragment was not restored.
        page();
    }

    @Test
    public void anAnswerAfterTheScreenIsLeftIsTakenQuietly() throws Exception {
        View page = open(false);
        EditText previous = page.findViewById(ViewIds.et_previousPassword);
        // the school answers only once the screen is gone
        synchronized (Backend.state()) {
            submit(page, null, "senha123", "nova1234", "nova1234");
            screen.pause().stop().destroy();
        }
        // The late answer must still clear the field without throwing.
        waitFor(() -> previous.getText().length() == 0);
    }
}
