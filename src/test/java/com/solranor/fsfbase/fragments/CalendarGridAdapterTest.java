/*
 * Builds the month grid adapter for two months and checks that it pads the month with neighbouring
 * days into whole Sunday-first weeks. Each square is labelled "day/month/year" without zero
 * padding. A recording listener then shows that tapping a square of the shown month selects that
 * day, while a square from the month before or after asks the calendar to move instead.
 */
package com.solranor.fsfbase.fragments;

import static org.junit.Assert.assertEquals;

import com.solranor.fsfbase.adapters.CalendarGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarGridAdapterTest {

    /** Records what a tapped square asks of the calendar. */
    static class Screen implements CalendarGridAdapter.DateSelectionListener {
        final List<String> calls = new ArrayList<>();
        final int month;

        Screen(int month) {
            this.month = month;
        }

        @Override
        public void onDateSelected(String d, String m, String a) {
            calls.add(d + "/" + m + "/" + a);
        }

        @Override
        public int getDisplayedMonth() {
            return month;
        }

        @Override
        public void goToPreviousMonth() {
            calls.add("previous");
        }

        @Override
        public void goToNextMonth() {
            calls.add("next");
        }
    }

    @Test
    public void gridHoldsWholeWeeksAroundTheMonth() {
        // February 2024 starts on a Thursday and has 29 days
        CalendarGridAdapter february = new CalendarGridAdapter(RuntimeEnvironment.getApplication(), 2, 2024, new Screen(2));
        // A Thursday start leaves four leading squares, positions 0 to 3 for Sunday to Wednesday.
        // So day 1 sits at 4 and day 29 at 4 + 28 = 32, and two days of the next month round 33
        // squares up to 35, five weeks.
        assertEquals(35, february.getCount());
        assertEquals("28/1/2024", february.getItem(0));
        assertEquals("1/2/2024", february.getItem(4));
        assertEquals("29/2/2024", february.getItem(32));
        assertEquals("2/3/2024", february.getItem(34));

        // December 2023 starts on a Friday and its last week runs into January 2024
        CalendarGridAdapter december = new CalendarGridAdapter(RuntimeEnvironment.getApplication(), 12, 2023, new Screen(12));
        // A Friday start gives five leading squares plus 31 days, 36 squares, which rounds up to
        // six weeks of 42. The last six squares are days 1 to 6 of the next month.
        assertEquals(42, december.getCount());
        assertEquals("26/11/2023", december.getItem(0));
        assertEquals("6/1/2024", december.getItem(41));
    }

    @Test
    public void tappingASquareSelectsItsDayOrMovesTheMonth() {
        Screen screen = new Screen(2);
        CalendarGridAdapter february = new CalendarGridAdapter(RuntimeEnvironment.getApplication(), 2, 2024, screen);
        for (int position : new int[]{0, 18, 34}) {
            // Position 0 is a leading day and 34 a trailing one. Position 18 is day 18 − 4 + 1 =
            // 15 of the shown month.
            february.getView(position, null, null).performClick();
        }
        assertEquals(List.of("previous", "15/2/2024", "next"), screen.calls);
    }
}
