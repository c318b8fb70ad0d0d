/*
 * Exercises the child's-app notifier against a backend started by a login. The listener records
 * each callback as a line of text in heard, or keeps the loaded student list, and the test waits
 * on those. Loading, linking and cancelling are checked in that order. A second load then shows
 * the device states that the cancel and link calls left behind.
 */
package app.lanbero;

import static app.lane.LaneTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.Backend;

import com.galraria.fsf_library.Beans.Beans.StudentApp.StudentNotificationBeans;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lane.LaneTestSupport;

/**
 * The three calls of the child's-app page: the children with their devices, a link that
 * registers a child's phone, and the end of a child's notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentNotifierTest {

    /**
     * Every callback except onStudentsLoaded adds one line here, so the size counts answers;
     * concurrent answers can arrive in any order, which is why the test checks with contains.
     */
    private final List<String> heard = new ArrayList<>();
    private ArrayList<StudentNotificationBeans> students;

    @After
    public void stop() {
        // Stops the backend that startAndLogin started in the test.
        Backend.stop();
    }

    @Test
    public void loadsChildrenSharesALinkAndCancelsNotifications() throws Exception {
        LaneTestSupport.startAndLogin("maria@exemplo.com.br", "senha123", "12:00:00");
        StudentNotifier notifier = new StudentNotifier(Robolectric.buildActivity(Activity.class).setup().get());
        notifier.setListener(new StudentNotifier.NotificationListener() {
            public void onLinkSuccess(int position, String link) { heard.add("link " + position + " " + link); }
            public void onLinkError(String message, int error, int position) { heard.add("link error " + error + " " + position); }
            public void onStudentsLoaded(ArrayList<StudentNotificationBeans> list) { students = list; }
            public void onStudentsError(String msg, int error) { heard.add("students error " + error); }
            public void onCancelSuccess(int position) { heard.add("cancelled " + position); }
            public void onCancelError(String msg, int error, int position) { heard.add("cancel error " + error); }
        });

        notifier.loadStudents();
        waitFor(() -> students != null);
        assertEquals(2, students.size());
        assertEquals("Ana Souza", students.get(0).getName());
        assertEquals(2, students.get(0).getDevice().getStatus());
        assertEquals(0, students.get(1).getDevice().getStatus());

        notifier.generateLink("11", 1);
        waitFor(() -> heard.size() == 1);
        assertTrue(heard.get(0), heard.get(0).startsWith("link 1 http://127.0.0.1:8080/exemplo/studentApp/"));
        // Both calls fire before the wait, so heard needs three entries: the earlier link plus
        // these two answers.
        notifier.cancelNotifications("10", 0);
        notifier.generateLink("99", 3);
        waitFor(() -> heard.size() == 3);
        assertTrue(heard.contains("cancelled 0"));
        // The unknown id "99" yields error code -2, and the callback passes back the position
        // given to generateLink, here 3.
        assertTrue(heard.contains("link error -2 3"));

        // Cleared so that the wait below sees the second load and not the first.
        students = null;
        notifier.loadStudents();
        waitFor(() -> students != null);
        // After the cancel the first child's status drops from 2 to 0, and after the link request
        // the second child's status goes from 0 to 1.
        assertEquals(0, students.get(0).getDevice().getStatus());
        assertEquals(1, students.get(1).getDevice().getStatus());
    }
}
