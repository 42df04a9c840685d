package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import notification.model.NotificationType;

/** Creates the notification channels whose ids the chat page configures. */
public final class NotificationChannelHelper {

    private NotificationChannelHelper() {
    }

    /**
     * Creates (or updates) the channel under the given id; incoming calls get high importance so
     * that they can show as heads-up notifications.
     */
    public static void createNotificationChannel(Context context, String channelId, NotificationType type) {
        int importance = type == NotificationType.INCOMING_CALL
                ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(channelId, channelId, importance));
    }
}
