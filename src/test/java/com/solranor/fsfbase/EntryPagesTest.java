/*
 * Robolectric tests built on EntryFlow's helpers and the local backend. They cover registration
 * from the login screen with its local checks and server answers, the terms screen that closes
 * only on agreeing, and the school-code help with its e-mail chooser. They also cover each drawer
 * entry's page, Back from a page, logout, a result that arrives before the menu's first page, and
 * a drawer trimmed by the user's settings. Drawer items are triggered with performIdentifierAction
 * and followed by settle, and the page shown is compared by fragment class name.
 */
package com.solranor.fsfbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solranor.fsfbase.View.TermsAndUseScreen;
import com.solranor.fsfbase.beans.UserBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.StorageHelper;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Register from the login screen; the terms of use and the school code's help, which nothing
 * starts (opened directly); the menu's drawer pages as the user's settings show them, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPagesTest extends EntryFlow {

    private static void send(Register register, String name, String email) {
        ((EditText) register.findViewById(R.id.et_nome)).setText(name);
        ((EditText) register.findViewById(R.id.et_email)).setText(email);
        register.findViewById(R.id.bt_enviar).performClick();
    }

    private static void expect(Register register, int text, boolean answer) throws InterruptedException {
        // :document_name becomes CPF to match the text the screen shows; answer is false for the
        // two local checks below and true for the three server answers.
        snackbarShows(register, register.getString(text).replace(":document_name", "CPF"), answer);
    }

    @Test
    public void registersAGuardianTheSchoolKnows() throws Exception {
        launch().findViewById(R.id.bt_cadastro).performClick();
        // Built from the intent the login screen started, since Robolectric only records it.
        Register register = Robolectric.buildActivity(Register.class, started(Register.class.getName())).setup().get();

        send(register, "", "carla@exemplo.com.br");
        expect(register, R.string.tv_fill_name, false);
        // An address with nothing after the @ is rejected before sending.
        send(register, "Carla Lima", "carla@");
        expect(register, R.string.tv_email_invalid, false);
        // An unknown person gets the no-guardian answer, and an existing user's address gets the
        // already-exists one.
        send(register, "Fulano", "fulano@exemplo.com.br");
        expect(register, R.string.tv_no_guardian, true);
        send(register, "Maria Souza", MARIA);
        expect(register, R.string.tv_user_already_exist, true);

        send(register, "Carla Lima", "carla@exemplo.com.br");
        expect(register, R.string.tv_register, true);
        // Success closes the screen, and the server's last outgoing message goes to the new
        // address.
        assertTrue(register.isFinishing());
        assertTrue(backend.outbox.get(backend.outbox.size() - 1).startsWith("carla@exemplo.com.br: Cadastro concluído"));
    }

    @Test
    public void termsAreReadAndOnlyAgreeingLeaves() throws Exception {
        // The session user comes from a real login answer, parsed with Gson into UserBeans.
        AppSession.getInstance().setUser(app, new Gson().fromJson(
                post("v1/user/login", null, "email=" + MARIA + "&password=senha123").get("userBeans"), UserBeans.class));
        TermsAndUseScreen terms = Robolectric.buildActivity(TermsAndUseScreen.class).setup().get();
        assertEquals(terms.getString(R.string.lane_termsAndUse_title), ((TextView) terms.findViewById(R.id.tv_page_title)).getText().toString());
        // The terms text is loaded into the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.wv_terms)).getLastLoadDataWithBaseURL().data
                .contains(terms.getString(R.string.lane_termsAndUser_content)));
        // Back alone does not close the terms.
        terms.onBackPressed();
        assertFalse(terms.isFinishing());

        terms.findViewById(R.id.bt_agreeTerms).performClick();
        assertTrue(terms.isFinishing());
        // Agreeing returns result code 1; the preference is polled because it may be written after
        // the click returns, and the server must mark the guardian termsAgreed.
        assertEquals(1, shadowOf(terms).getResultCode());
        waitFor(() -> "1".equals(new StorageHelper().getPreference(app, "termsAndUse", "termsAndUse", "")));
        assertTrue(guardian(0).has("termsAgreed"));
    }

    @Test
    public void aboutTheSchoolCodeExplainsAndOffersAnEmail() {
        AboutSchoolCode about = Robolectric.buildActivity(AboutSchoolCode.class).setup().get();
        assertEquals(about.getString(R.string.school_code_text), ((TextView) about.findViewById(R.id.txtCodeInfo)).getText().toString());
        about.findViewById(R.id.bt_beInTouch).performClick();
        // The e-mail intent is wrapped in a chooser's EXTRA_INTENT.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{about.getString(R.string.email_contact)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        about.findViewById(R.id.bt_close).performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * ITEMS and PAGES are parallel, so item i must open the page named PAGES[i] and both arrays
     * need the same length and order. History and authorizations share StudentListFragment, and
     * school bus opens RefreshTarget.
     */
    private static final int[] ITEMS = {R.id.nav_agenda, R.id.nav_noticias, R.id.nav_autorizacoes, R.id.nav_historico,
            R.id.nav_colegio, R.id.nav_contatos, R.id.nav_studentApp, R.id.nav_schoolBus, R.id.nav_qrCodeReader,
            R.id.nav_qrCodeGenerator, R.id.nav_changePassword, R.id.nav_configuracoes, R.id.nav_baia};
    private static final String[] PAGES = {"CalendarFragment", "NewsletterFragment", "StudentListFragment",
            "StudentListFragment", "SchoolInfoFragment", "ContactSchoolFragment", "StudentAppFragment", "RefreshTarget",
            "QrCodeReaderFragment", "QrCodeFragment", "UserInfoFragment", "SettingsFragment", "LaneFragment"};

    @Test
    public void opensEveryDrawerPageThenLogsOut() throws Exception {
        MenuActivity menu = toMenu(MARIA, "senha123");
        for (int i = 0; i < ITEMS.length; i++) {
            // Each item must be visible for this user before it is triggered.
            assertTrue(PAGES[i], drawer(menu).findItem(ITEMS[i]).isVisible());
            drawer(menu).performIdentifierAction(ITEMS[i], 0);
            settle(400);
            assertEquals(PAGES[i], page(menu));
        }
        // a second page chosen before the first shows is the one shown; Back there goes to the lane page
        drawer(menu).performIdentifierAction(R.id.nav_agenda, 0);
        drawer(menu).performIdentifierAction(R.id.nav_colegio, 0);
        settle(400);
        assertEquals("SchoolInfoFragment", page(menu));
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle(400);
        assertEquals("LaneFragment", page(menu));
        assertFalse(menu.isFinishing());

        String token = AppSession.getInstance().getUser().getToken();
        drawer(menu).performIdentifierAction(R.id.nav_logout, 0);
        // button1 is the dialog's positive button, which confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle(0);
        assertTrue(menu.isFinishing());
        // The stored token file is emptied.
        assertEquals("", file(AppConstants.getTokenFileName()));
        // -97 is what the backend's router returns for a protected path whose token matches no
        // guardian, so the old token no longer opens a session.
        waitFor(() -> {
            try {
                return post("v1/banner/getBanner", token, "").getAsJsonObject("infoReturn").get("returnID").getAsInt() == -97;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aResultBeforeTheFirstPageShowsIsPassedOver() throws Exception {
        submit(launch(), R.id.et_email, MARIA, "senha123");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, started(MenuActivity.class.getName())).setup().get();
        // Request code 1 with RESULT_CANCELED and null data arrives before the first page is
        // shown.
        menu.onActivityResult(1, Activity.RESULT_CANCELED, null);
        settle(400);
        // The lane page still appears.
        assertEquals("LaneFragment", page(menu));
    }

    @Test
    public void drawerShowsOnlyWhatTheUsersSettingsAllow() throws Exception {
        JsonObject joao = guardian(1), settings = joao.getAsJsonObject("settings");
        // Six features are switched off, fsfUser is set to 0 and the first student's kinship to 2
        // before logging in.
        for (String off : new String[]{"allowSchedule", "allowBulletin", "schoolBus", "allowSendStudentNotification",
                "allowQrCodeReader", "allowQrCodeGenerator"}) {
            settings.addProperty(off, 0);
        }
        joao.addProperty("fsfUser", 0);
        joao.getAsJsonArray("students").get(0).getAsJsonObject().addProperty("kinship", "2");
        MenuActivity menu = toMenu(JOAO, "senha456");

        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < drawer(menu).size(); i++) {
            if (drawer(menu).getItem(i).isVisible()) shown.add(drawer(menu).getItem(i).getItemId());
        }
        // The list must match exactly, so both the set of visible items and their drawer order are
        // checked.
        assertEquals(List.of(R.id.nav_baia, R.id.nav_historico, R.id.nav_colegio, R.id.nav_contatos,
                R.id.nav_configuracoes, R.id.nav_logout), shown);
    }
}
