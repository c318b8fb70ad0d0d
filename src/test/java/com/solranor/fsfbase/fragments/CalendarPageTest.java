/*
 * Hosts the calendar page for a signed-in guardian and checks what it asks of the backend and what
 * it shows. Events are appended straight to the backend's shared data before the page loads. The
 * page keeps the fetched months in AppSession under "year-month" keys and lists a day's events in
 * lv_eventos. Other tests cover moving to the next month, picking a day and opening an event's
 * detail, the mode in which the page opens the user's own link instead of listing events, and a
 * rejected token finishing the host activity.
 */
package com.solranor.fsfbase.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.solranor.fsfbase.CalendarDetail;
import com.solranor.fsfbase.beans.ScheduleBeans;
import com.solranor.fsfbase.beans.ScheduleDataParentBeans;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfmaplebearcampogrande.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarPageTest extends PagesSignedIn {

    /**
     * Appends one event to the backend's "events" array with a fixed hour, the title wrapped in a
     * paragraph as its description, and no image. The lock on Backend.state() is taken because the
     * backend answers requests on other threads that read the same array.
     */
    private static void addEvent(String id, LocalDate date, String title) {
        JsonObject event = new JsonObject();
        event.addProperty("id", id);
        event.addProperty("date", date.toString());
        event.addProperty("hour", "10:00");
        event.addProperty("title", title);
        event.addProperty("descr", "<p>" + title + "</p>");
        event.addProperty("image", "");
        synchronized (Backend.state()) {
            Backend.state().data.getAsJsonArray("events").add(event);
        }
    }

    /**
     * Collects the titles of the adapter's rows in adapter order. Every item is assumed to be a
     * ScheduleBeans.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((ScheduleBeans) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /**
     * Month keys of the schedule data the page stored in AppSession, to be matched against the
     * "%d-%02d" strings below.
     */
    private static List<String> months() {
        List<String> months = new ArrayList<>();
        for (ScheduleDataParentBeans month : AppSession.getInstance().getScheduleDataParents()) {
            months.add(month.getMonth());
        }
        return months;
    }

    @Test
    public void asksForSixMonthsEachSideOfTheShownMonth() throws Exception {
        LocalDate today = LocalDate.now();
        // Day 15 exists in every month, so shifting by months never clamps the day and each event
        // sits well inside its month.
        LocalDate first = today.withDayOfMonth(15).minusMonths(6), last = today.withDayOfMonth(15).plusMonths(6);
        addEvent("91", first, "Primeiro mês");
        addEvent("92", last, "Último mês");
        // This event lies one month past the window, so its month must be absent from the stored
        // list.
        addEvent("93", last.plusMonths(1), "Fora do período");

        CalendarFragment page = host(new CalendarFragment());
        // The progress bar going away marks the end of the page's load.
        waitFor(() -> page.progressBar.getVisibility() == View.GONE);

        List<String> months = months();
        // Passing the whole list as the message shows every stored month when an assertion fails.
        assertTrue(months.toString(), months.contains(String.format("%d-%02d", first.getYear(), first.getMonthValue())));
        assertTrue(months.toString(), months.contains(String.format("%d-%02d", last.getYear(), last.getMonthValue())));
        LocalDate outside = last.plusMonths(1);
        assertFalse(months.toString(), months.contains(String.format("%d-%02d", outside.getYear(), outside.getMonthValue())));
    }

    @Test
    public void showsTheMonthItsDaysAndAnEventsDetail() throws Exception {
        // next is mid-month one month ahead, so it always falls in the month the next-month button
        // moves to.
        LocalDate today = LocalDate.now(), next = today.withDayOfMonth(15).plusMonths(1);
        addEvent("94", today, "Visita dos avós");
        addEvent("95", next, "Passeio ao zoológico");

        CalendarFragment page = host(new CalendarFragment());
        ListView events = activity.findViewById(R.id.lv_eventos);
        // Today's event is listed once the current month has loaded, before any day is tapped.
        waitFor(() -> titles(events).contains("Visita dos avós"));

        // Next month: the title moves on and a tapped day lists its events
        activity.findViewById(R.id.nextMonth).performClick();
        // Calendar months count from 0, hence the month value minus one. The title must read as
        // "MMMM yyyy" for the first day of that month.
        Calendar shown = Calendar.getInstance();
        shown.set(next.getYear(), next.getMonthValue() - 1, 1);
        assertEquals(DateFormat.format("MMMM yyyy", shown.getTime()).toString(), text(R.id.currentMonth));
        GridView grid = activity.findViewById(R.id.calendar);
        int position = 0;
        // Finds the square whose label is next written as "day/month/year" without padding, the
        // format the grid adapter uses.
        while (!grid.getAdapter().getItem(position).equals(next.getDayOfMonth() + "/" + next.getMonthValue() + "/" + next.getYear())) {
            position++;
        }
        // Tapping the square narrows the list to that day, so only the event added for next
        // remains.
        grid.getAdapter().getView(position, null, grid).performClick();
        assertEquals(List.of("Passeio ao zoológico"), titles(events));

        // The event's detail
        events.performItemClick(null, 0, 0);
        // Tapping the first row starts CalendarDetail. The intent is taken from the activity's
        // record and used to build that screen, whose title must show the event.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarDetail.class.getName(), detail.getComponent().getClassName());
        CalendarDetail screen = Robolectric.buildActivity(CalendarDetail.class, detail).setup().get();
        assertEquals("Passeio ao zoológico", ((android.widget.TextView) screen.findViewById(R.id.tv_titulo_noticias)).getText().toString());
    }

    @Test
    public void tellMeModeOpensTheUsersLink() throws Exception {
        logIn("joao@exemplo.com.br", "senha456");
        // The second guardian's profile carries the link that this mode opens.
        String link = AppSession.getInstance().getUser().getActivityTellMe();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Registers an activity for the VIEW intent on the link, so the intent has somewhere to
        // resolve when the page starts it.
        shadowOf(activityPackageManager()).addResolveInfoForIntent(view, browser());

        host(new CalendarFragment());
        // In this mode the page has no event list at all.
        assertTrue(activity.findViewById(R.id.lv_eventos) == null);
        activity.findViewById(R.id.bt_goToTellme).performClick();

        // The started intent is read from the application's record, not the host activity's.
        Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse(link), opened.getData());
    }

    private static android.content.pm.PackageManager activityPackageManager() {
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
    }

    /**
     * A bare ResolveInfo naming a package and activity class, used only to make the link's intent
     * resolvable.
     */
    private static android.content.pm.ResolveInfo browser() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.browser";
        info.activityInfo.name = "Browser";
        return info;
    }

    @Test
    public void anEndedSessionClosesThePage() throws Exception {
        // The backend does not accept this token, so the page's request fails.
        AppSession.getInstance().getUser().setToken("vencido");

        host(new CalendarFragment());
        waitFor(() -> activity.isFinishing());
        // Only the host activity ends; the session's logged-in flag stays set.
        assertTrue(AppSession.getInstance().isLoggedIn());

        AppSession.getInstance().setLoggedIn(false);
        // With the session marked logged out, the newsletter page also finishes its host activity.
        host(new NewsletterFragment());
        waitFor(() -> activity.isFinishing());
    }
}
