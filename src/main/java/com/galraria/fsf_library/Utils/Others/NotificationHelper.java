package com.galraria.fsf_library.Utils.Others;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.core.CallMessageResources;
import app.core.DrawableRes;
import com.solranor.fsfbase.View.Login;
import app.banner.core.AppConstants;
import app.banner.core.Logger;

import java.util.Random;

public class NotificationHelper {
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * sound 1–3 pick bundled sounds; any other value uses the system default.
     */
    public void showNotification(String title, String body, int sound, int tpNotificacao) {
        Uri alarmSound = null;
        if (sound == 1) {
            alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + CallMessageResources.cercagrande);
        } else if (sound == 2) {
            alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + CallMessageResources.call_success);
        } else if (sound == 3) {
            alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + CallMessageResources.call_error);
        } else {
            alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        Logger.logVerbose(AppConstants.getAppName(), "Entrou Background Notification 1.5");
        Intent intent = new Intent(context, Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tpNotificacao", tpNotificacao);
        // A unique action keeps each PendingIntent apart from those of earlier notifications.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Random r = new Random();
        // A random id from 1 to 200000 lets notifications stack rather than replace one another; a
        // repeated id replaces the older one.
        int randomNum = r.nextInt(200000) + 1;

        // On KitKat and below the builder is made without a channel, because channels arrive only
        // with Oreo.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setSmallIcon(DrawableRes.icone_notificacao);
            builder.setAutoCancel(true);
            builder.setOngoing(false);
            builder.setVibrate(app.session.AppConstants.vibrate);
            builder.setSound(alarmSound);
            builder.setDefaults(2);
            builder.setContentIntent(PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            notificationManager.notify(randomNum, builder.build());
        } else {

            // The channel id here has to match the one created below on Oreo and later, or the
            // notification is dropped there. There the channel plays the sound (the builder's is
            // dropped), so each bundled sound has a channel of its own.
            String channelId = "my_channel_01" + (sound >= 1 && sound <= 3 ? "_" + sound : "");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(DrawableRes.icone_notificacao);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), DrawableRes.icone));
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setDefaults(-1);
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setSound(alarmSound);
            builder.setVibrate(app.session.AppConstants.vibrate);
            builder.setChannelId(channelId);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));

            builder.setDefaults(2);
            builder.setPriority(android.app.Notification.PRIORITY_HIGH);

            builder.setContentIntent(PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));

            // Creating a channel that exists already does nothing, so this is safe to repeat on
            // every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "My New Channel", importance);
                notificationChannel.setSound(alarmSound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationManager.notify(randomNum, builder.build());
        }
    }
}
