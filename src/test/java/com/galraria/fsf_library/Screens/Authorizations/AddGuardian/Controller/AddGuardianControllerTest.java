/*
 * Runs the add-guardian form for the signed-in user's student at position 1 under Robolectric. A
 * photo is produced by the CropImage screen, then name, document and email are typed and
 * submitted. The backend's guardian list is read back to check what was stored. The second test
 * checks DocumentValidator on its own, then shows the form refusing an invalid masked number and
 * staying open.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddGuardian.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import app.core.StringResources;
import app.core.ViewIds;
import app.ui.profile.SignedIn;

import com.galraria.fsf_library.Screens.Authorizations.CropImage.View.CropImage;
import com.galraria.fsf_library.Utils.Others.DocumentValidator;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Maria adds a guardian for Pedro, with a photo cropped on the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class AddGuardianControllerTest extends SignedIn {

    private AddGuardianController open() {
        // studentPosition 1 picks the second student. The guardian saved through it is later found
        // under studentID 11.
        Intent intent = new Intent(context, AddGuardianController.class).putExtra("studentPosition", 1);
        return Robolectric.buildActivity(AddGuardianController.class, intent).setup().get();
    }

    /**
     * Types into all three fields and taps OK without waiting, so each caller waits or idles for
     * the outcome it expects.
     */
    private static void fill(AddGuardianController add, String name, String document, String email) {
        ((EditText) add.findViewById(ViewIds.et_nome)).setText(name);
        ((EditText) add.findViewById(ViewIds.et_cpf)).setText(document);
        ((EditText) add.findViewById(ViewIds.et_email)).setText(email);
        add.findViewById(ViewIds.bt_ok).performClick();
    }

    @Test
    public void addsAGuardianWithACroppedPhoto() throws Exception {
        AddGuardianController add = open();
        // 300 by 400 is a 3:4 width-to-height ratio, the ratio the assertion below expects within
        // 0.02.
        Bitmap camera = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Intent cropIntent = new Intent(context, CropImage.class).putExtra("bitmap", camera).putExtra("idToImage", 1);
        // The crop screen is built directly rather than launched by the form. The cropped bitmap
        // still reaches add.form, which is what the waitFor checks.
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
        crop.findViewById(ViewIds.rotate_button).performClick();
        crop.findViewById(ViewIds.crop_button).performClick();
        // Cropping finishes the crop screen at once. The photo reaches the form afterwards, hence
        // the wait.
        assertTrue(crop.isFinishing());
        waitFor(() -> add.form.getPhoto() != null);
        // The 0.02 delta accepts ratios from 0.73 to 0.77 around 0.75.
        assertEquals(3f / 4f, add.form.getPhoto().getWidth() / (float) add.form.getPhoto().getHeight(), 0.02f);

        // The document is typed with its mask, and the backend stores only its eleven digits,
        // 12345678909.
        fill(add, "Rita Alves", "123.456.789-09", "rita@exemplo.com.br");
        waitFor(add::isFinishing);
        assertEquals(context.getString(StringResources.tv_sent_success), ShadowToast.getTextOfLatestToast());

        JsonObject rita = null;
        for (JsonElement g : call("v1/guardian/findGuardian", token(), "studentID", "11")
                .getAsJsonObject("info").getAsJsonArray("guardians")) {
            // Matched by name because the student already has other guardians. If none matches,
            // rita stays null and the next line throws.
            if (g.getAsJsonObject().get("name").getAsString().equals("Rita Alves")) rita = g.getAsJsonObject();
        }
        assertEquals("12345678909", rita.get("doc").getAsString());
        assertNotEquals("", rita.get("photo").getAsString());
        // the photo waits for the school's approval, as one added later does
        assertEquals(2, rita.get("statusPhoto").getAsInt());
    }

    @Test
    public void acceptsOnlyValidBrazilianDocuments() {
        // An 11-digit and a 14-digit number pass. Changing the last digit, repeating one digit,
        // changing the last of the 14 digits or dropping a digit each fails.
        assertTrue(DocumentValidator.isValidDocument("52998224725"));
        assertTrue(DocumentValidator.isValidDocument("11222333000181"));
        assertFalse(DocumentValidator.isValidDocument("52998224726"));
        assertFalse(DocumentValidator.isValidDocument("11111111111"));
        assertFalse(DocumentValidator.isValidDocument("11222333000182"));
        assertFalse(DocumentValidator.isValidDocument("5299822472"));

        // the screen checks the typed number without its mask and names the document it wants
        AddGuardianController add = open();
        // The masked text is the rejected 52998224726 with punctuation. The screen must strip the
        // mask before checking it, then name CPF in the :document_name placeholder of tv_fill_cpf.
        fill(add, "Rita Alves", "529.982.247-26", "rita@exemplo.com.br");
        idle(100);
        assertEquals(context.getString(StringResources.tv_fill_cpf).replace(":document_name", "CPF"),
                snackbar(add.getWindow().getDecorView()));
        // A refused document keeps the form open.
        assertFalse(add.isFinishing());
    }
}
