/*
 * Drives the guardian list page inside the full-screen manage activity and checks its rows and the
 * unlink flow, using the sign-in helpers inherited from SignedIn. open builds the activity for a
 * chosen student and screen, then waits until the fragment has loaded its guardians. row builds a
 * fresh adapter row in a given view mode, so each mode can be checked against the same data.
 * removeRow clicks a row's trash button and confirms the dialog that follows. Each test opens its
 * own screen and keeps it in screen so it can read message bars from that window.
 */
package app.guardian.list.adapter;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.core.StringResources;
import app.core.ViewIds;
import app.ui.profile.SignedIn;

import com.galraria.fsf_library.Screens.Structure.ManageFsfFullScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Ana's guardians as Maria (her mother) sees them, and unlinking them. */
@RunWith(RobolectricTestRunner.class)
public class GuardianListFragmentTest extends SignedIn {

    /**
     * Set by open and read by the tests to find the message bar in its window; it holds only the
     * activity from the latest open call.
     */
    private ManageFsfFullScreen screen;

    private GuardianListFragment open() throws Exception {
        Intent intent = new Intent(context, ManageFsfFullScreen.class).putExtra("studentPosition", 0).putExtra("showScreen", 2);
        screen = Robolectric.buildActivity(ManageFsfFullScreen.class, intent).setup().get();
        // After setup the fragment sits in the frame container; if another page were shown there,
        // the cast would fail the test at once.
        GuardianListFragment page = (GuardianListFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.frame_container);
        // The guardians load asynchronously, so the list stays null until the answer arrives, and
        // reading rows earlier would fail.
        waitFor(() -> page.guardians != null);
        return page;
    }

    private static View row(GuardianListFragment page, int position, int viewMode) {
        ListView list = page.getView().findViewById(ViewIds.lv_authorizations);
        // A new adapter, rather than the list's own, lets a test pick the view mode; it is built
        // from the fragment's current guardians, so its rows match what the page loaded.
        return new GuardianListAdapter(page.getActivity(), page.guardians, page, viewMode).getView(position, null, list);
    }

    private void removeRow(GuardianListFragment page, int position) {
        ListView list = page.getView().findViewById(ViewIds.lv_authorizations);
        // The row comes from the list's own adapter, so the click reaches the page's real trash
        // handler, which opens a confirmation dialog.
        list.getAdapter().getView(position, null, list).findViewById(ViewIds.bt_trash).performClick();
        // Confirming the latest dialog is what starts the removal; without this click nothing is
        // sent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsAChildsGuardiansAndWhoMayBeRemoved() throws Exception {
        GuardianListFragment page = open();
        // Three guardians are expected for student 0. Row 0 is the viewer's own row and rows 1 and
        // 2 are the others.
        assertEquals(3, page.guardians.size());
        assertEquals("João Souza", ((TextView) row(page, 1, 1).findViewById(ViewIds.tv_nome)).getText().toString());
        // Maria's own row has no trash; the others have it, unless the viewer is not a parent (2)
        assertEquals(View.GONE, row(page, 0, 1).findViewById(ViewIds.ll_trash).getVisibility());
        assertEquals(View.VISIBLE, row(page, 2, 1).findViewById(ViewIds.ll_trash).getVisibility());
        assertEquals(View.GONE, row(page, 2, 2).findViewById(ViewIds.ll_trash).getVisibility());
        // João has no photo: only the logged-in guardian's photo can be sent, so no add-photo button
        assertEquals(View.VISIBLE, row(page, 1, 1).findViewById(ViewIds.tv_insertPhoto).getVisibility());
        assertEquals(View.GONE, row(page, 1, 1).findViewById(ViewIds.bt_trocarFoto).getVisibility());
    }

    @Test
    public void unlinksAGuardianThenRefusesToUnlinkAParent() throws Exception {
        GuardianListFragment page = open();
        // The page drops row 2 only once the server answers, so the next line waits for the size
        // to fall from 3 to 2.
        removeRow(page, 2);
        waitFor(() -> page.guardians.size() == 2);
        assertEquals(context.getString(StringResources.tv_guardian_removed), snackbar(screen.getWindow().getDecorView()));
        idle(3500); // the message goes before the next: Material keeps a waiting one only weakly

        // the next removal is taken too, and the server refuses to unlink João, Ana's father
        removeRow(page, 1);
        String refused = context.getString(StringResources.tv_cant_remove_guardian);
        waitFor(() -> refused.equals(snackbar(screen.getWindow().getDecorView())));
        // The refused removal leaves the list at two.
        assertEquals(2, page.guardians.size());
    }

    @Test
    public void aRefreshBeforeTheUnlinkIsAnsweredFetchesTheListAgain() throws Exception {
        GuardianListFragment page = open();
        ListView list = page.getView().findViewById(ViewIds.lv_authorizations);
        list.getAdapter().getView(2, null, list).findViewById(ViewIds.bt_trash).performClick();
        // Running the task directly, without the dialog, lets the refresh fire before the
        // removal's answer is handled.
        new RemoveGuardianTask(page).call(); // what confirming runs
        page.onRefresh(); // pulled down before the server answers
        String removed = context.getString(StringResources.tv_guardian_removed);
        waitFor(() -> removed.equals(snackbar(screen.getWindow().getDecorView())));
        // Both the removal message and a two-item list must show, whichever answer is handled
        // last.
        waitFor(() -> page.guardians.size() == 2);
    }
}
