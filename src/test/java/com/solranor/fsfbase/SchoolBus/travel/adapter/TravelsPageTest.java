/*
 * Hosts the travels list fragment in a bare AppCompatActivity and checks its two cards as the
 * backend's buses advance. The first test sets the device zone and reads status and times. It then
 * refreshes twice: once by calling the swipe layout's listener directly, and once by advancing the
 * main looper by two minutes. The second test taps a card's map button and reads the travel id and
 * position sent to the map screen. The zone is restored after each test because
 * TimeZone.setDefault changes it for the whole JVM.
 */
package com.solranor.fsfbase.SchoolBus.travel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.Backend;

import com.solranor.fsfbase.SchoolBus.BusSignedIn;
import com.solranor.fsfbase.SchoolBus.TravelMap.Controller.TravelMapController;
import com.solranor.fsfbase.schoolbus.travel.adapter.RefreshTarget;
import com.solranor.fsfmaplebearcampogrande.R;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TravelsPageTest extends BusSignedIn {

    /**
     * Captured when the test instance is built, before any test changes the zone.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    private RecyclerView list;

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    /**
     * Lays the list out at 1080 by 4000 before each read so both cards are bound. Returns the
     * TextView's text, or hidden when the view is not visible or not a TextView.
     */
    private String text(int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View v = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return v instanceof TextView && v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "hidden";
    }

    /** Maria's travels, refreshed by a swipe and again every two minutes; a card opens the map. */
    @Test
    public void listsAndRefreshesTheTravels() throws Exception {
        // the school is in Campo Grande (UTC-4), the phone in São Paulo (UTC-3)
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RefreshTarget.newInstance()).commitNow();
        list = host.findViewById(R.id.cardSchools);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Linha 1 - Centro", text(0, R.id.card_title));
        assertEquals("Aguardando embarque", text(0, R.id.status_info));
        // Before boarding, both times carry the estimated suffix, and the device zone set above
        // must not shift them.
        assertEquals("07:50 (estimado)", text(0, R.id.boardingTime_info));
        assertEquals("08:20 (estimado)", text(0, R.id.dropoffTime_info));
        assertEquals("Não embarcou", text(1, R.id.status_info));
        // The travel the student did not board shows no map button.
        assertEquals("hidden", text(1, R.id.bt_seeOnMap));

        // a swipe shows the bus that has boarded Ana meanwhile
        Backend.moveBuses();
        // Two moves are needed before the refresh reports the bus on board.
        Backend.moveBuses();
        SwipeRefreshLayout swipe = host.findViewById(R.id.swipeRefreshLayout);
        // setRefreshing only changes the spinner and does not call the listener. So the private
        // mListener is read by reflection and called, as a swipe would.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) readField(swipe, "mListener")).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "A bordo".equals(text(0, R.id.status_info)));
        // Once on board, the boarding time loses its estimate label and keeps a trailing space.
        assertEquals("07:50 ", text(0, R.id.boardingTime_info));

        // two minutes later the list reloads by itself
        Backend.moveBuses();
        Backend.moveBuses();
        // Advances the main looper clock by 120 seconds, which runs the fragment's delayed reload
        // with no swipe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "Desembarcou".equals(text(0, R.id.status_info)));
        // After drop-off the map button is hidden again.
        assertEquals("hidden", text(0, R.id.bt_seeOnMap));
    }

    /** See on map opens the map of that travel, at that position of the list. */
    @Test
    public void opensTheMapOfATravel() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RefreshTarget.newInstance()).commitNow();
        list = host.findViewById(R.id.cardSchools);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Both rows must be attached children so getChildAt(0) is the first card and its button
        // has a measured text layout.
        waitFor(() -> list.getChildCount() == 2);
        TextView button = list.getChildAt(0).findViewById(R.id.bt_seeOnMap);
        // the button's whole text shows on a phone's width
        assertTrue(button.getLayout().getHeight() <= button.getHeight() - button.getTotalPaddingTop() - button.getTotalPaddingBottom());
        tap(button);
        Intent map = nextStarted(host);
        assertEquals(TravelMapController.class.getName(), map.getComponent().getClassName());
        // The first card sends travel 5 and list position 0. The -1 defaults would show a missing
        // extra.
        assertEquals("5 0", map.getIntExtra("travelIDChose", -1) + " " + map.getIntExtra("position", -1));
    }

    /**
     * Looks the field up on the object's own class only, not its superclasses. getDeclaredField
     * throws NoSuchFieldException when the name is absent there.
     */
    private static Object readField(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
