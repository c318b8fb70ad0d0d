/*
 * Drives the driver-choice screen for one student under Robolectric on a 360 by 640 dp screen.
 * open signs in, starts the screen with the student's stop ids, name and id plus the direction
 * flag, and waits for three cards. It sets the shared screen and list fields that card reads, so
 * every test calls open first. One test checks the marked current driver, filters, picks the other
 * driver and reads the intent that starts the stop-setting screen. The other taps the first card,
 * which finishes the screen and clears the student's driver in the backend.
 */
package com.solranor.fsfbase.SchoolBus.ChooseDriver.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solranor.fsfbase.SchoolBus.BusSignedIn;
import com.solranor.fsfbase.SchoolBus.SetBusStop.Controller.SetBusStopController;
import com.solranor.fsfbase.beans.SchoolBus.DriverBeans;
import com.solranor.fsfmaplebearcampogrande.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChooseDriverControllerTest extends BusSignedIn {

    private ChooseDriverController screen;
    private RecyclerView list;

    /**
     * Measures and lays the list out at 1080 by 6000 pixels before every lookup, because
     * findViewHolderForAdapterPosition only returns holders of bound, laid-out rows. The tall
     * height lets all three cards bind at once. An unbound position gives null here, so the
     * itemView call throws.
     */
    private View card(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void open() throws Exception {
        logIn("joao@exemplo.com.br", "senha456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseDriverController.class)
                .putExtra("studentChoosed", student("11", "13", "Ana Souza", "10")).putExtra("isReturnType", false);
        screen = Robolectric.buildActivity(ChooseDriverController.class, intent).setup().get();
        list = screen.findViewById(R.id.cardDriver);
        // Three items are expected: position 0 is the card without driver info that the second
        // test taps, and positions 1 and 2 are drivers.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    /** Ana's current driver is marked; choosing Rosa goes on to her stops with Rosa's data. */
    @Test
    public void choosesAnotherDriver() throws Exception {
        open();
        // The current driver's card shows the check layout and its button reads Editar. The other
        // driver's card has the check hidden.
        assertEquals(View.VISIBLE, card(1).findViewById(R.id.llCheckDriver).getVisibility());
        assertTrue(texts(card(1)).startsWith("Carlos Pereira|Telefone: (67) 99876-5432|"));
        assertEquals("Editar", ((android.widget.Button) card(1).findViewById(R.id.bt_chooseDriver)).getText().toString());
        assertEquals(View.GONE, card(2).findViewById(R.id.llCheckDriver).getVisibility());

        // The filter word matches only one driver, so that driver becomes the sole item. The list
        // is laid out again before tapping so the tap reaches a real child.
        screen.filterDrivers("kombi");
        assertEquals(1, list.getAdapter().getItemCount());
        // the list as the screen lays it out, under the search bar
        list.requestLayout();
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.bt_chooseDriver));
        Intent next = nextStarted(screen);
        assertEquals(SetBusStopController.class.getName(), next.getComponent().getClassName());
        // The started stop screen gets the chosen driver's id, 2, in driverChoosed, and the whole
        // driver bean alongside it.
        assertEquals(2, next.getIntExtra("driverChoosed", 0));
        assertEquals("Rosa Alves", ((DriverBeans) next.getParcelableExtra("driverBeansChoosed")).getName());
    }

    /** "No transport" unlinks the driver at once and closes the flow. */
    @Test
    public void savesNoTransport() throws Exception {
        open();
        assertEquals(View.GONE, card(0).findViewById(R.id.llInfoCard).getVisibility());
        card(0).performClick();
        waitFor(screen::isFinishing);
        // The screen ends with result code 2, and the backend student's driver is already JSON
        // null, with no further screen involved.
        assertEquals(2, shadowOf(screen).getResultCode());
        assertTrue(backend("students", "10").get("driver").isJsonNull());
    }
}
