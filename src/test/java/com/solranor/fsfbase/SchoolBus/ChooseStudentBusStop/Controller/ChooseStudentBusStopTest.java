/*
 * Exercises the stop picker in its two passes: going, then return. The going pass lists a no-bus
 * row followed by the going line's stops. Picking a stop starts the same screen again for result,
 * passing the picked stop as previousBusStop. The return pass saves both stops on the backend
 * student and finishes with code 2, which the going pass then receives and finishes on. A second
 * test types an accented query into the floating search view and reads the filtered adapter.
 */
package com.solranor.fsfbase.SchoolBus.ChooseStudentBusStop.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.solranor.fsfbase.SchoolBus.BusSignedIn;
import com.solranor.fsfmaplebearcampogrande.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChooseStudentBusStopTest extends BusSignedIn {

    /**
     * Builds and sets up the screen, then waits until the adapter holds more than the no-bus row
     * and more than one child is laid out. Without that wait, getChildAt could return null or the
     * no-bus row before the stops arrive.
     */
    private ChooseStudentBusStopController open(Intent intent) throws InterruptedException {
        ChooseStudentBusStopController screen = Robolectric.buildActivity(ChooseStudentBusStopController.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_busstop);
        waitFor(() -> list.getAdapter().getCount() > 1 && list.getChildCount() > 1);
        return screen;
    }

    /** Ana (stops 11 going, 13 return) choosing her going stop. */
    private static Intent anasGoingStop() {
        return new Intent(RuntimeEnvironment.getApplication(), ChooseStudentBusStopController.class)
                .putExtra("studentChoosed", student("11", "13", "Ana Souza", "10")).putExtra("isReturnType", false);
    }

    /**
     * Asks the adapter for a fresh view of the position instead of a laid-out child, so any row
     * can be read whether or not it is on screen. The expected strings list each text followed by
     * a bar.
     */
    private static String row(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** Ana (stops 11 going, 13 return) moves to the line stops 102 going and 201 return. */
    @Test
    public void choosesTheGoingThenTheReturnStop() throws Exception {
        ChooseStudentBusStopController going = open(anasGoingStop());
        ListView list = going.findViewById(R.id.lv_busstop);
        // "no bus" first, then the going line's stops; the one Ana uses going says so
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Não usa transporte escolar|", row(list, 0));
        assertEquals("Linha Linha 1 - Centro|Praça Central|Praça Ary Coelho, Centro|Usado por Ana Souza|", row(list, 1));
        assertEquals("Linha Linha 1 - Centro|Avenida Afonso Pena|Av. Afonso Pena, 2000|", row(list, 2));

        tap(list.getChildAt(2));
        // The return pass was started for result, so it is read from the started-for-result
        // record. The tapped row at position 2 gives 102 as the previous stop.
        Intent second = shadowOf(going).getNextStartedActivityForResult().intent;
        assertEquals(102, second.getIntExtra("previousBusStop", 0));
        ChooseStudentBusStopController back = open(second);
        ListView returns = back.findViewById(R.id.lv_busstop);
        // on the return lines Ana is counted at her return stop (13), not at 12 where she boards going
        assertEquals("Linha Linha 2 - Shopping|Avenida Afonso Pena|Av. Afonso Pena, 2000|", row(returns, 1));
        // Only the row's end is checked, where the in-use marker sits.
        assertTrue(row(returns, 2).endsWith("Usado por Ana Souza|"));

        tap(returns.getChildAt(1));
        waitFor(back::isFinishing);
        assertEquals(2, shadowOf(back).getResultCode());
        // Both ids are written only once the second pick is made. 102 comes from the going pass
        // and 201 from the return row tapped at position 1.
        assertEquals(102, backend("students", "10").get("busGoing").getAsInt());
        assertEquals(201, backend("students", "10").get("busReturn").getAsInt());

        // the first step closes with the second's result
        shadowOf(going).receiveResult(second, 2, null);
        assertTrue(going.isFinishing());
    }

    /** The search strips accents from the stops as from the query. */
    @Test
    public void findsAnAccentedStopByItsName() throws Exception {
        ChooseStudentBusStopController screen = open(anasGoingStop());
        FloatingSearchView search = screen.findViewById(R.id.floating_search_view);
        search.setSearchFocused(true);
        // The query keeps its cedilla, and only one of the two going stops is left. That shows
        // names and query are compared the same way, with accents removed from both.
        search.setSearchText("praça");
        ListView list = screen.findViewById(R.id.lv_busstop);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(row(list, 0).startsWith("Linha Linha 1 - Centro|Praça Central|"));
    }
}
