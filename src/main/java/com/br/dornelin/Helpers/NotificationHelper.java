/*
 * Posts and cancels status-bar notifications through the system NotificationManager.
 * sendBasicNotification shows a caller's title, text and PendingIntent under id 1. The reminder
 * and persistent notifications share NOTIFICATION_ID, so each replaces the other. getPendingIntent
 * builds an intent to Delivery that carries the item-list fragment's name, and cancelNotification
 * removes a notification by id.
 */
package com.br.dornelin.Helpers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateFormat;

import com.br.dornelin.Delivery;
import com.br.dornelin.Fragments.ListaManifestoItemFragment;
import com.br.dornelin.R;
import com.br.dornelin.Utils.Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class NotificationHelper {
    /**
     * id to handle the notification in the notification tray
     */
    private static final int NOTIFICATION_ID = R.string.app_name;

    /**
     * content must not be null; an empty content posts nothing.
     */
    public void sendBasicNotification(Context context, String texto, String content, PendingIntent pending){



        if(content.equals(""))
            return;
        

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setWhen(0)
                .setTicker(texto)
                .setContentTitle(texto)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(content))
                .setDefaults(Notification.DEFAULT_ALL)
                .setSound(defaultSoundUri)
                .setContentIntent(pending);
        // Both branches, and both sides of the inner HONEYCOMB tests, set ic_launcher as the small
        // and the large icon, so the result is the same on every SDK level.
        builder = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN  ?
                builder.setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_launcher) : BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_launcher))
                : builder
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_launcher) : BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_launcher));
        // getNotification is the builder's older name for build.
        Notification notification = builder.getNotification();

        NotificationManager notificationManager =
                (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each basic notification replace the previous one without touching
        // those posted under NOTIFICATION_ID.
        notificationManager.notify(1, notification);
    }

    /**
     * send a notification to the tray
     *
     * @param context
     */
    public void sendNotificationEachOnMinute(Context context, String content) {

        PreferenceManager.getDefaultSharedPreferences(context);

        final Calendar c = GregorianCalendar.getInstance();
        // The reminder text shows the time held in c after this addition of 1000 minutes,
        // formatted with the h:mmaa pattern.
        c.add(Calendar.MINUTE, 1000);

        // Honeycomb and later get ic_notification; older releases get ic_notification_deprecated.
        Notification notification = new NotificationCompat.Builder(context)
                .setAutoCancel(true).setContentText(
                        DateFormat.format("'Next reminder at' h:mmaa", c))
                .setDefaults(Notification.DEFAULT_ALL).setSmallIcon(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? R.drawable.ic_notification
                                : R.drawable.ic_notification_deprecated)
                .setWhen(System.currentTimeMillis()).getNotification();

        // Posting under NOTIFICATION_ID replaces any earlier reminder or persistent notification.
        getNotificationManager(context).notify(NOTIFICATION_ID, notification);
    }


    public void sendPersistentNotification(Context context, String content) {

        // setOngoing keeps this notification from being swiped away. It is titled with
        // empresa_name and shares NOTIFICATION_ID with the reminder, so one replaces the other.
        Notification notification = new NotificationCompat.Builder(context)
                .setContentText(content)
                .setContentTitle(context.getString(R.string.empresa_name))
                .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? R.drawable.ic_notification
                        : R.drawable.ic_notification_deprecated)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .getNotification();

        getNotificationManager(context).notify(NOTIFICATION_ID, notification);
    }

    PendingIntent getPendingIntent(Context context, int requestCode) {
        // The item list is a screen of Delivery, which opens the one named under "retorno".
        Intent intent = new Intent(context, Delivery.class).putExtra(Utils.RETORNO, ListaManifestoItemFragment.class.getSimpleName());
        // With flags 0, an existing PendingIntent for an equal intent and the same requestCode is
        // returned as it is. Extras do not count toward equality, so distinct requestCodes are
        // what tell such intents apart.
        return PendingIntent.getActivity(context,
                requestCode, intent, 0x00000000);
    }

    /**
     * get the NotificationManager
     *
     * @param context
     * @return
     */
    NotificationManager getNotificationManager(Context context) {
        // retrieve a reference to the {@link NotificationManager}
        return (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * cancel a notification
     *
     * @param context
     */
    public void cancelNotification(Context context, int idNotification) {
        // Pass 1 to remove the basic notification, or NOTIFICATION_ID to remove the reminder or
        // the persistent one.
        getNotificationManager(context).cancel(idNotification);
    }
}
