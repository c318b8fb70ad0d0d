package com.solranor.fsfbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solranor.fsfbase.View.TermsAndUseScreen;
import com.solranor.fsfbase.beans.UserBeans;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.StorageHelper;
import com.solranor.fsfmaplebearcampogrande.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6 register from the login screen; J8 terms of use and J9 about the school code, which nothing starts: opened directly. */
@RunWith(RobolectricTestRunner.class)
public class EntryPagesTest extends EntryFlow {

    private static void send(Register register, String name, String email) {
        ((EditText) register.findViewById(R.id.et_nome)).setText(name);
        ((EditText) register.findViewById(R.id.et_email)).setText(email);
        register.findViewById(R.id.bt_enviar).performClick();
    }

    private static void expect(Register register, int text, boolean answer) throws InterruptedException {
        snackbarShows(register, register.getString(text).replace(":document_name", "CPF"), answer);
    }

    @Test
    public void j6_registersAGuardianTheSchoolKnows() throws Exception {
        launch().findViewById(R.id.bt_cadastro).performClick();
        Register register = Robolectric.buildActivity(Register.class, started(Register.class.getName())).setup().get();

        send(register, "", "carla@exemplo.com.br");
        expect(register, R.string.tv_fill_name, false);
        send(register, "Carla Lima", "carla@");
        expect(register, R.string.tv_email_invalid, false);
        send(register, "Fulano", "fulano@exemplo.com.br");
        expect(register, R.string.tv_no_guardian, true);
        send(register, "Maria Souza", MARIA);
        expect(register, R.string.tv_user_already_exist, true);

        send(register, "Carla Lima", "carla@exemplo.com.br");
        expect(register, R.string.tv_register, true);
        assertTrue(register.isFinishing());
        assertTrue(backend.outbox.get(backend.outbox.size() - 1).startsWith("carla@exemplo.com.br: Cadastro concluído"));
    }

    @Test
    public void j8_termsAreReadAndOnlyAgreeingLeaves() throws Exception {
        AppSession.getInstance().setUser(app, new Gson().fromJson(
                post("v1/user/login", null, "email=" + MARIA + "&password=senha123").get("userBeans"), UserBeans.class));
        TermsAndUseScreen terms = Robolectric.buildActivity(TermsAndUseScreen.class).setup().get();
        assertEquals(terms.getString(R.string.lane_termsAndUse_title), ((TextView) terms.findViewById(R.id.tv_page_title)).getText().toString());
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.wv_terms)).getLastLoadDataWithBaseURL().data
                .contains(terms.getString(R.string.lane_termsAndUser_content)));
        terms.onBackPressed();
        assertFalse(terms.isFinishing());

        terms.findViewById(R.id.bt_agreeTerms).performClick();
        assertTrue(terms.isFinishing());
        assertEquals(1, shadowOf(terms).getResultCode());
        waitFor(() -> "1".equals(new StorageHelper().getPreference(app, "termsAndUse", "termsAndUse", "")));
        assertTrue(guardian(0).has("termsAgreed"));
    }

    @Test
    public void j9_aboutTheSchoolCodeExplainsAndOffersAnEmail() {
        AboutSchoolCode about = Robolectric.buildActivity(AboutSchoolCode.class).setup().get();
        assertEquals(about.getString(R.string.school_code_text), ((TextView) about.findViewById(R.id.txtCodeInfo)).getText().toString());
        about.findViewById(R.id.bt_beInTouch).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{about.getString(R.string.email_contact)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        about.findViewById(R.id.bt_close).performClick();
        assertTrue(about.isFinishing());
    }
}
