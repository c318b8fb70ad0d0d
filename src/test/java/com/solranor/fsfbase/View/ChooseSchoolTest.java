package com.solranor.fsfbase.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solranor.fsfbase.EntryFlow;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfmaplebearcampogrande.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J7: the school chooser as the login screen opens it, searching the school-search host. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSchoolTest extends EntryFlow {

    @Test
    public void j7_searchesAndStoresTheSchoolAndTheLoginUsesItsSignOnMode() throws Exception {
        backend.data.getAsJsonObject("school").addProperty("singleSignOn", 3);
        Login login = launch();
        login.onClick(login.findViewById(R.id.bt_changeStudent));
        Intent pick = started(ChooseSchool.class.getName());
        ChooseSchool choose = Robolectric.buildActivity(ChooseSchool.class, pick).setup().get();

        EditText code = choose.findViewById(R.id.et_cod_escola);
        code.requestFocus();
        waitFor(() -> shown(choose, R.id.noSchoolFound) == View.VISIBLE);
        code.setText("Exemplo");
        RecyclerView list = choose.findViewById(R.id.cardSchools);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, shown(choose, R.id.noSchoolFound));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(android.R.id.message)).getText().toString().contains(school("name")));
        ask.findViewById(android.R.id.button1).performClick();
        idle(0);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(school("url"), file(AppConstants.getSchoolUrlFileName()));
        assertEquals(school("code"), file(AppConstants.getSchoolCodeFileName()));

        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals(View.GONE, shown(login, R.id.et_senha));
        assertEquals(View.VISIBLE, shown(login, R.id.bt_EnterWithOther));
    }
}
