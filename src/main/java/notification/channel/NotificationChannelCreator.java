/*
 * Registers a notification channel with id "chuck" when constructed. The channel's name comes from
 * a string resource, and it is created through the system notification service.
 */
package notification.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.util.LongSparseArray;

import ch.mnc.zvv.oneapp.integration.R;

import androidx.core.app.NotificationCompat;

public final class NotificationChannelCreator {

    public static final LongSparseArray channels = new LongSparseArray();
    public final NotificationManager notificationManager;

    public NotificationChannelCreator(ContextWrapper contextWrapper) {
        this.notificationManager = (NotificationManager) contextWrapper.getSystemService("notification");
        // Importance 2 is NotificationManager.IMPORTANCE_LOW. Creating a channel whose id already
        // exists updates that channel and does not fail.
        this.notificationManager.createNotificationChannel(new NotificationChannel("chuck", contextWrapper.getString(R.string.notification_category), 2));
        // The reflective lookup's result is not kept, and any exception it throws is swallowed, so
        // construction goes on either way.
        try {
            NotificationCompat.Builder.class.getMethod("setChannelId", new Class[]{String.class});
        } catch (Exception unused) {
        }
    }
}
