/*
 * Posts two notifications through NotificationHelper and reads them back from the shadow
 * NotificationManager. It checks their titles and that each notification's channel carries the
 * sound resource matching its text. It then sends the first notification's content intent and
 * checks that it starts the Login activity with tpNotificacao 1.
 */
package com.galraria.fsf_library.Utils.Others;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.core.CallMessageResources;

import com.solranor.fsfbase.View.Login;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void postsTheCallResultWithItsSoundAndATapOpensTheLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper helper = new NotificationHelper(app);
        // Both calls pass the same title and last argument but different text and type arguments.
        // Both must stay posted, so the second does not replace the first.
        helper.showNotification("Sample Pickup App", "Ana Souza foi chamada", 2, 1);
        helper.showNotification("Sample Pickup App", "Não foi possível chamar", 3, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        for (Notification n : posted) {
            assertEquals("Sample Pickup App", n.extras.getString(Notification.EXTRA_TITLE));
            // On this Android version the notification's channel plays its sound
            int sound = n.extras.getString(Notification.EXTRA_TEXT).startsWith("Ana") ? CallMessageResources.call_success : CallMessageResources.call_error;
            assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + sound),
                    manager.getNotificationChannel(n.getChannelId()).getSound());
        }

        // A tap opens the login, which reads the notification's type
        posted.get(0).contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Login.class.getName(), opened.getComponent().getClassName());
        // 1 is the value both showNotification calls passed last, and 0 is returned only if the
        // extra is missing.
        assertEquals(1, opened.getIntExtra("tpNotificacao", 0));
    }
}
