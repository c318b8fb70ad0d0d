package com.solranor.fsfbase;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.solranor.fsfmaplebearcampogrande.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: registering as a guardian from the login screen, and the answers' messages. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends EntryFlow {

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
}
