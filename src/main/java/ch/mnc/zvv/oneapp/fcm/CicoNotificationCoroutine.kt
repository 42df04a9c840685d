/*
 * Posts a notification for cico messages that opens HomeActivity for the given notification type,
 * but only while the tracking service's settings report cico as enabled. The settings service is
 * looked up lazily, when run() first reads it. The notification uses the fixed id 2 and the fixed
 * request code 2, so each new one replaces the last.
 */
package ch.mnc.zvv.oneapp.fcm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import ch.mnc.zvv.oneapp.business.cico.services.CicoService as CicoUserTrackingService
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.integration.R

import androidx.core.app.NotificationCompat

import notifications.setSmallIcon

class CicoNotificationCoroutine(
    private val context: Context,
    private val notificationType: NotificationType,
    private val message: String,
    private val cicoUserTrackingService: Lazy<CicoUserTrackingService>
) {
    suspend fun run() {
        // Reading value resolves the lazy service here. When cico is disabled, run() returns
        // before building any intent, so nothing is posted.
        val isCicoEenabled = cicoUserTrackingService.value.settings.isCicoEnabled()
        if (isCicoEenabled.not()) return

        val intent =
            HomeActivity.createIntent(
                context,
                notificationType = notificationType
            )
        // The activity is launched from a notification rather than from an existing activity task,
        // so the intent asks for a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // FLAG_CANCEL_CURRENT with request code 2 drops any earlier pending intent under that
        // code, so a tap always carries the newest notification type. FLAG_IMMUTABLE stops the
        // extras from being altered later.
        val activity = PendingIntent.getActivity(
            context,
            2,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        context.also {
            val notificationManager = NotificationHelper.manager
            NotificationHelper.createCicoChannel()

            val noti = NotificationCompat.Builder(it, "cico")
                .setSmallIcon(it, R.drawable.ic_traffic_message_icon)
                .setContentTitle(it.getString(R.string.application_name))
                .setContentText(message)
                .setContentIntent(activity)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(message)
                )

            // Because the id is fixed, a newer cico notification overwrites the one already shown
            // instead of adding a second.
            notificationManager.notify(
                2,
                noti.build()
            )
        }
    }
}
