/*
 * Runs the temporary exit authorization screen for the signed-in user's first student under
 * Robolectric. The text field starts prefilled with the parent's and the student's details. A
 * blank text is refused with a snackbar and the screen stays open for a retry. A completed text is
 * sent, and the test checks the record the backend stored.
 */
package com.galraria.fsf_library.Screens.Authorizations.TemporaryAuthorization.Controller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import app.core.StringResources;
import app.core.ViewIds;
import app.ui.profile.SignedIn;

import backend.Backend;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Maria sends a temporary exit authorization for Ana from the prefilled text. */
@RunWith(RobolectricTestRunner.class)
public class TemporaryAuthorizationControllerTest extends SignedIn {

    @Test
    public void sendsTheExitTextAndOffersARetryWhenRefused() throws Exception {
        Intent intent = new Intent(context, TemporaryAuthorizationController.class).putExtra("studentPosition", 0);
        TemporaryAuthorizationController screen = Robolectric.buildActivity(TemporaryAuthorizationController.class, intent).setup().get();
        EditText text = screen.findViewById(ViewIds.txt_textoSaida);
        // Exact prefilled text, ending in "\n \n " where the companion's name is meant to be
        // typed.
        String prefilled = "Eu, Maria Souza, autorizo a saída de Ana Souza (3º ano A) hoje, acompanhado(a) por:\n \n ";
        assertEquals(prefilled, text.getText().toString());

        // A lone space counts as empty and is refused with temporary_errorText. The screen stays
        // open, so the same screen accepts the retry below.
        text.setText(" ");
        screen.findViewById(ViewIds.bt_ok).performClick();
        String refused = context.getString(StringResources.temporary_errorText);
        waitFor(() -> refused.equals(snackbar(screen.getWindow().getDecorView())));

        text.setText(prefilled + "Rosa Lima");
        screen.findViewById(ViewIds.bt_ok).performClick();
        waitFor(screen::isFinishing);
        // The first authorization held in the backend's state. Student position 0 maps to
        // studentID 10, and the title comes from temporarias_titleEmail rather than from the user.
        JsonObject sent = Backend.state().data.getAsJsonArray("authorizations").get(0).getAsJsonObject();
        assertEquals("10", sent.get("studentID").getAsString());
        assertEquals(context.getString(StringResources.temporarias_titleEmail), sent.get("title").getAsString());
        assertEquals(prefilled + "Rosa Lima", sent.get("text").getAsString());
    }
}
