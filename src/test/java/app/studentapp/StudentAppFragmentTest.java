/*
 * Adds the child's-app page to a new activity and waits until its list holds both children. Each
 * status line shows either the registered device's name or the not-registered text. Tapping an
 * unregistered row's button shares a link: the status turns to waiting-for-register, and a chooser
 * intent carries the base URL plus studentApp/ plus word characters. Tapping a registered row's
 * button and confirming the dialog unregisters the device, checked both on screen and in the
 * backend.
 */
package app.studentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.core.StringResources;
import app.core.ViewIds;
import app.ui.profile.SignedIn;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The child's app page lists the children's devices, shares a link and unregisters a device. */
@RunWith(RobolectricTestRunner.class)
public class StudentAppFragmentTest extends SignedIn {

    /**
     * Set once the fragment is attached, and read by row and status.
     */
    private ListView list;

    /**
     * Asks the adapter for a new row view on every call, so a status always reflects the adapter's
     * current data.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private String status(int position) {
        return ((TextView) row(position).findViewById(ViewIds.tv_statusName)).getText().toString();
    }

    @Test
    public void sharesALinkAndUnregistersADevice() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StudentAppFragment fragment = StudentAppFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(ViewIds.lv_students);
        waitFor(() -> list.getAdapter().getCount() == 2);

        assertEquals("Moto G (Ana)", status(0));
        assertEquals(activity.getString(StringResources.studentApp_status_noRegister), status(1));

        row(1).findViewById(ViewIds.bt_cell_item).performClick();
        waitFor(() -> activity.getString(StringResources.studentApp_status_waitingRegister).equals(status(1)));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the intent that the chooser wraps under EXTRA_INTENT.
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.matches(Pattern.quote(baseUrl + "studentApp/") + "\\w+"));

        row(0).findViewById(ViewIds.bt_cell_item).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.getString(StringResources.studentApp_status_noRegister).equals(status(0)));
        // The backend now reports status 0 for the first child's device.
        assertEquals(0, call("v1/StudentNotificationsAPI/getStudentsDevice", token()).getAsJsonObject("info")
                .getAsJsonArray("students").get(0).getAsJsonObject().getAsJsonObject("device").get("status").getAsInt());
    }
}
