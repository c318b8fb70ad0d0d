/*
 * Signs in, opens the students-stops screen and checks the single student card: driver, boarding
 * and drop-off stops, and the call and mail buttons, whose started intents are read in turn. It
 * then uses the options menu to reach the selectable list, selects the student and presses the
 * choose button. The driver-choice screen must receive the student's stop ids, name and id, plus
 * the current boarding stop.
 */
package com.solranor.fsfbase.SchoolBus.StudentsStops.Controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solranor.fsfbase.SchoolBus.BusSignedIn;
import com.solranor.fsfbase.SchoolBus.ChooseDriver.Controller.ChooseDriverController;
import com.solranor.fsfbase.beans.SchoolBus.BusStop;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudentStopsControllerTest extends BusSignedIn {

    /** João sees Ana's driver and stops, calls and mails the driver, then edits her transport. */
    @Test
    public void showsTheStopsAndCallsAndMailsTheDriver() throws Exception {
        logIn("joao@exemplo.com.br", "senha456");
        StudentStopsController screen = Robolectric.buildActivity(StudentStopsController.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.cardStudent);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Lays the list out at 1080 by 3000 so the holder at position 0 exists before it is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ana Souza|Motorista|Carlos Pereira|Embarque|Praça Central|Desembarque|Shopping|Ligar|E-mail|", texts(card.findViewById(R.id.cv)));

        // CALL_PHONE is granted before the tap so the button goes on to start an ACTION_CALL
        // intent, with the driver's phone as a tel URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        card.findViewById(R.id.bt_callDriver).performClick();
        Intent call = nextStarted(screen);
        assertEquals(Intent.ACTION_CALL + " tel:(67) 99876-5432", call.getAction() + " " + call.getData());
        card.findViewById(R.id.bt_mailDriver).performClick();
        // The mail intent is read from EXTRA_INTENT of the started one, as with a chooser. It is a
        // mailto with empty subject and body.
        Intent mail = nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " mailto:carlos@transporte.example?subject=&body=", mail.getAction() + " " + mail.getData());

        // edit: select Ana, then the button opens the driver choice with her stops
        shadowOf(screen).clickMenuItem(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.layout(0, 0, 1080, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.infoBrazilianStyle).performClick();
        screen.findViewById(R.id.bt_chooseStudents).performClick();
        Intent choose = nextStarted(screen);
        assertEquals(ChooseDriverController.class.getName(), choose.getComponent().getClassName());
        // studentChoosed is a list of string arrays whose first four entries are the going stop,
        // return stop, name and student id, in that order.
        String[] ana = ((ArrayList<String[]>) choose.getSerializableExtra("studentChoosed")).get(0);
        assertEquals("11 13 Ana Souza 10", String.join(" ", ana[0], ana[1], ana[2], ana[3]));
        assertEquals("Praça Central", ((BusStop) choose.getParcelableExtra("preBoardingStop")).getName());
    }
}
