/*
 * Runs each flow from launch and checks visible ids, dialog and snackbar texts, stored files and
 * preferences, or the next started activity. It uses the EntryFlow helpers and a backend object
 * whose data, outbox and codes the tests read and change. Some tests prepare state first, such as
 * a token file, a single sign-on file or the school record, so the launch takes a different path.
 * The fingerprint test swaps the key store provider and shadows the system services before
 * launching.
 */
package com.solranor.fsfbase.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.core.AppState;
import app.core.ViewIds;

import com.galraria.fsf_library.Screens.Tutorial.Controller.TutorialController;
import com.solranor.fsfbase.EntryFlow;
import com.solranor.fsfbase.MenuActivity;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.FingerprintAuthManager;
import com.solranor.fsfbase.util.FingerprintAuthManagerTest;
import com.solranor.fsfbase.util.StorageHelper;
import com.solranor.fsfmaplebearcampogrande.R;

import java.security.Security;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The launcher screen's start, its logins with their answer codes, forgot password, the school chooser. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends EntryFlow {

    /**
     * Reads the standard message view of a dialog. A dialog without one makes this throw.
     */
    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static String hint(Login login, int id) {
        return ((EditText) login.findViewById(id)).getHint().toString();
    }

    @Test
    public void firstRunShowsTutorialOnceThenDriverWarningThenForm() throws Exception {
        Login login = launch();
        // The first launch starts the tutorial and also shows the driver warning dialog.
        assertEquals(TutorialController.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.tv_driver_warning), message(warning));
        // button1 is the dialog's positive button. Idling lets the dismissal run before the check.
        warning.findViewById(android.R.id.button1).performClick();
        idle(0);
        assertFalse(warning.isShowing());
        for (int id : new int[]{R.id.et_email, R.id.et_senha, R.id.bt_login, R.id.bt_cadastro, R.id.bt_esqueceu_senha}) {
            assertEquals(View.VISIBLE, shown(login, id));
        }
        // The phone field stays hidden on the plain e-mail login.
        assertEquals(View.GONE, shown(login, R.id.et_phone));

        // A second launch in the same test starts nothing and the shown dialogs still number one,
        // so tutorial and warning each appear once only.
        launch();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void passwordLoginRegistersTheDeviceAndOpensTheLane() throws Exception {
        Login login = launch();
        // A wrong password shows the not-logged message and keeps the form. Only the right
        // password goes on to the menu.
        submit(login, R.id.et_email, MARIA, "errada");
        snackbarShows(login, login.getString(R.string.tv_user_not_logged), false);
        submit(login, R.id.et_email, MARIA, "senha123");
        MenuActivity menu = openMenu();
        // The menu opens on LaneFragment, the signed-in user is kept in AppState, and the school
        // url is saved under FSFSchoolURL in FSFLibPrefs.
        assertEquals("LaneFragment", page(menu));
        assertEquals(MARIA, AppState.getInstance().getUserBeans().getUserEmail());
        assertEquals(school("url"), new StorageHelper().getPreference(app, "FSFLibPrefs", "FSFSchoolURL", ""));
    }

    @Test
    public void storedTokenLogsInAgainAndARefusedOneShowsTheForm() throws Exception {
        // A token the backend refuses shows the token error, keeps the form visible and empties
        // the token file.
        new StorageHelper().writeTextFile("vencido", AppConstants.getTokenFileName(), app);
        Login refused = launch();
        snackbarShows(refused, refused.getString(R.string.tv_msg_token_error), false);
        assertEquals(View.VISIBLE, shown(refused, R.id.svDados));
        assertEquals("", file(AppConstants.getTokenFileName()));

        // A valid token is taken from the login endpoint first, so the next launch logs in without
        // the form: svDados stays gone and the menu starts.
        String token = post("v1/user/login", null, "email=" + MARIA + "&password=senha123")
                .getAsJsonObject("userBeans").get("token").getAsString();
        new StorageHelper().writeTextFile(token, AppConstants.getTokenFileName(), app);
        Login login = launch();
        assertEquals(View.GONE, shown(login, R.id.svDados));
        started(MenuActivity.class.getName());
    }

    @Test
    public void forgotPasswordShowsTheSchoolsTextAndLink() throws Exception {
        Login login = launch();
        login.findViewById(R.id.bt_esqueceu_senha).performClick();
        // With no e-mail the button asks for one in a snackbar. settle lets the snackbar finish
        // appearing before its action is tapped.
        waitFor(() -> login.getString(R.string.tv_fill_email_user).equals(snackbar(login)));
        settle(300);
        // the e-mail typed after the message goes with the message's retry button
        ((EditText) login.findViewById(R.id.et_email)).setText(MARIA);
        // The action is tapped after the e-mail is typed, so the retry uses the field's current
        // value.
        last(login.getWindow().getDecorView(), R.id.snackbar_action).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && message(ShadowDialog.getLatestDialog()).equals(school("textForgetPasswordEn")));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // With a forgot-password url set, the dialog shows the school's text, and its positive
        // button opens that url.
        assertEquals(school("forgetPasswordUrl"), started(Intent.ACTION_VIEW).getDataString());

        // An empty url switches to the other mode: a new password is mailed, seen as the last
        // outbox entry starting with the user's e-mail.
        backend.data.getAsJsonObject("school").addProperty("forgetPasswordUrl", "");
        login.findViewById(R.id.bt_esqueceu_senha).performClick();
        snackbarShows(login, login.getString(R.string.tv_new_password), false);
        assertTrue(backend.outbox.get(backend.outbox.size() - 1).startsWith(MARIA + ": Sua nova senha"));

        ((EditText) login.findViewById(R.id.et_email)).setText("ninguem@exemplo.com.br");
        // An unknown e-mail gives the not-found message.
        login.findViewById(R.id.bt_esqueceu_senha).performClick();
        snackbarShows(login, login.getString(R.string.tv_user_not_found), false);
    }

    @Test
    public void stepLoginByEmailAsksThePasswordOfWhoHasOne() throws Exception {
        // A single sign-on file holding 3 gives the step login: the password field starts hidden
        // and the login button reads as next.
        new StorageHelper().writeTextFile("3", AppConstants.getSingleSignOnFileName(), app);
        Login login = launch();
        assertEquals(View.GONE, shown(login, R.id.et_senha));
        assertEquals(login.getString(R.string.bt_next), ((TextView) login.findViewById(R.id.bt_login)).getText().toString());

        // An unknown e-mail shows the phone-not-found message and keeps the password hidden.
        submit(login, R.id.et_email, "ninguem@exemplo.com.br", null);
        snackbarShows(login, login.getString(R.string.login_phoneNotFound), false);
        assertEquals(View.GONE, shown(login, R.id.et_senha));

        submit(login, R.id.et_email, MARIA, null);
        // A user who has a password gets the password field with the password hint, and the second
        // submit logs in.
        waitFor(() -> shown(login, R.id.et_senha) == View.VISIBLE);
        assertEquals(login.getString(R.string.tv_password), hint(login, R.id.et_senha));
        submit(login, R.id.et_email, MARIA, "senha123");
        started(MenuActivity.class.getName());
    }

    @Test
    public void stepLoginByPhoneSendsACodeToWhoHasNoPassword() throws Exception {
        new StorageHelper().writeTextFile("3", AppConstants.getSingleSignOnFileName(), app);
        Login login = launch();
        // bt_EnterWithOther switches the form to the phone field.
        login.findViewById(R.id.bt_EnterWithOther).performClick();
        assertEquals(View.VISIBLE, shown(login, R.id.et_phone));

        submit(login, R.id.et_phone, "67999990003", null);
        waitFor(() -> shown(login, R.id.et_senha) == View.VISIBLE);
        // The same field is reused for the SMS code, so its hint changes. The code the backend
        // made is read from backend.codes under key 3.
        assertEquals(login.getString(R.string.login_typeSMSCode), hint(login, R.id.et_senha));
        ((EditText) login.findViewById(R.id.et_senha)).setText(backend.codes.get("3"));
        login.findViewById(R.id.bt_login).performClick();
        started(MenuActivity.class.getName());
    }

    @Test
    public void searchesAndStoresTheSchoolAndTheLoginUsesItsSignOnMode() throws Exception {
        // The school record's singleSignOn is set before the search, so picking that school must
        // bring the step login.
        backend.data.getAsJsonObject("school").addProperty("singleSignOn", 3);
        Login login = launch();
        login.onClick(login.findViewById(R.id.bt_changeStudent));
        Intent pick = started(ChooseSchool.class.getName());
        ChooseSchool choose = Robolectric.buildActivity(ChooseSchool.class, pick).setup().get();

        EditText code = choose.findViewById(R.id.et_cod_escola);
        code.requestFocus();
        // Focusing the empty code field shows the no-school view before anything is typed.
        waitFor(() -> shown(choose, R.id.noSchoolFound) == View.VISIBLE);
        // Part of the name finds the single school.
        code.setText("Exemplo");
        RecyclerView list = choose.findViewById(R.id.cardSchools);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Picking asks for confirmation with the school's name. Confirming finishes with RESULT_OK
        // and writes the url and code to their files.
        assertEquals("Esta é a " + school("name") + "? Confirme para usar esta escola.", message(ask));
        ask.findViewById(android.R.id.button1).performClick();
        idle(0);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(school("url"), file(AppConstants.getSchoolUrlFileName()));
        assertEquals(school("code"), file(AppConstants.getSchoolCodeFileName()));

        // Handing the result back to the login applies the school's sign-on mode: the password is
        // hidden and the other-entry button is shown.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals(View.GONE, shown(login, R.id.et_senha));
        assertEquals(View.VISIBLE, shown(login, R.id.bt_EnterWithOther));
    }

    @Test
    public void fingerprintIsOfferedAfterThePasswordThenLogsInUntilSettingsTurnItOff() throws Exception {
        // Replaces the AndroidKeyStore provider with the test key store so fingerprint keys can be
        // made under the JVM. The shadow settings then make the device report a secure lock,
        // fingerprint hardware and one enrolled print.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new FingerprintAuthManagerTest.DeviceKeyStore());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager reader = Shadow.extract(app.getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);

        Login login = launch();
        submit(login, R.id.et_email, MARIA, "senha123");
        // After the password login the fingerprint fragment appears, and a successful read
        // completes the login.
        waitFor(() -> login.getFragmentManager().findFragmentByTag("FingerPrintFragment") != null);
        reader.authenticationSucceeds();
        started(MenuActivity.class.getName());

        // The next launch offers the fingerprint at once, and a successful read opens the menu.
        Login again = launch();
        waitFor(() -> again.getFragmentManager().findFragmentByTag("FingerPrintFragment") != null);
        reader.authenticationSucceeds();
        MenuActivity menu = openMenu();
        // Opens settings from the drawer. settle waits for the page so the switch exists.
        drawer(menu).performIdentifierAction(R.id.nav_configuracoes, 0);
        settle(400);
        CheckBox fingerprint = menu.findViewById(ViewIds.switch_fingerprintLogin);
        assertTrue(fingerprint.isChecked());
        // Unchecking the switch turns fingerprint login off as FingerprintAuthManager reports it.
        fingerprint.performClick();
        assertFalse(new FingerprintAuthManager(menu).isFingerprintLoginEnabled());
    }
}
