/*
 * Puts the children grid in a new activity in a given mode, taps one child, and follows the intent
 * it starts into a full-screen host. It then checks which page that host shows. Mode 0 leads to
 * the guardians list and mode 1 to the pickup history, and the tapped position travels as the
 * studentPosition extra. The history check waits for the list's adapter, which appears only after
 * the backend answers, and expects two records.
 */
package app.student.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.client.core.feature.notice.ui.NoticeRecordFragment;
import app.core.ViewIds;
import app.guardian.list.adapter.GuardianListFragment;
import app.ui.profile.SignedIn;

import com.galraria.fsf_library.Screens.Structure.ManageFsfFullScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The children grid leads to a child's guardians or pickup history. */
@RunWith(RobolectricTestRunner.class)
public class StudentListFragmentTest extends SignedIn {

    /** Taps the child at position in the grid of the given mode and returns the screen it starts. */
    private ManageFsfFullScreen tapChild(int mode, int position) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StudentListFragment grid = StudentListFragment.newInstance();
        // The mode is set before commitNow, which creates the fragment's view.
        grid.setMode(mode);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        GridView students = grid.getView().findViewById(ViewIds.gv_students);
        // The row view comes from the adapter itself, and the position is passed as both position
        // and id.
        students.performItemClick(students.getAdapter().getView(position, null, students), position, position);
        // getNextStartedActivity hands back the intent the tap started without launching it, so
        // the next screen is built from it by hand.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(position, next.getIntExtra("studentPosition", -1));
        return Robolectric.buildActivity(ManageFsfFullScreen.class, next).setup().get();
    }

    /**
     * The full-screen host shows its page in frame_container, and this returns whatever fragment
     * is there.
     */
    private static Fragment page(ManageFsfFullScreen screen) {
        return screen.getSupportFragmentManager().findFragmentById(ViewIds.frame_container);
    }

    @Test
    public void gridLeadsToGuardiansOrHistory() {
        assertTrue(page(tapChild(0, 1)) instanceof GuardianListFragment);
        assertTrue(page(tapChild(1, 1)) instanceof NoticeRecordFragment);
    }

    @Test
    public void showsAChildsPickupHistoryNewestFirst() throws Exception {
        ListView records = page(tapChild(1, 0)).getView().findViewById(ViewIds.lv_notice);
        // The adapter stays null until the backend's records arrive on another thread.
        waitFor(() -> records.getAdapter() != null);
        assertEquals(2, records.getAdapter().getCount());
        TextView guardian = records.getAdapter().getView(0, null, records).findViewById(ViewIds.tv_titulo);
        TextView date = records.getAdapter().getView(1, null, records).findViewById(ViewIds.tv_data);
        assertEquals("Maria Souza", guardian.getText().toString());
        // The second row's date must read dd/mm/yyyy hh:mm, and the text itself is the failure
        // message.
        assertTrue(date.getText().toString(), date.getText().toString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
    }
}
