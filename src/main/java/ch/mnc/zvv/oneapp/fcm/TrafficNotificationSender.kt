/*
 * Turns a traffic push into a notification on the hafas channel that opens the message detail, or
 * the overview when no message was found.
 */
package ch.mnc.zvv.oneapp.fcm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.Html

import androidx.core.app.NotificationCompat

import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity
import ch.mnc.zvv.oneapp.business.traffic.toTrafficMessage
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse

fun sendTrafficNotification(
    message: TripResponse.Message?,
    context: Context,
    push: Push.TrafficNotificationPush,
) {
    val intent: Intent
    if (message != null) {
        intent = TrafficMessageDetailActivity.newIntent(
            context,
            message.toTrafficMessage(),
        )
    } else {
        intent = TrafficMessageOverviewActivity.newIntent(context)
    }

    // Request code 4 and notification id 4 are fixed, so each traffic push replaces the previous
    // notification and its tap target.
    val pendingIntent =
        PendingIntent.getActivity(
            context, 4, intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    // The body stays a Spanned so its HTML styling shows, while the title below is flattened to
    // plain text.
    val notificationText = Html.fromHtml(push.body, Html.FROM_HTML_MODE_LEGACY)
    // Registers the channel before posting to it.
    NotificationHelper.createHafasChannel()

    NotificationCompat.Builder(context, "hafasnotification").apply {
        applyDefaults(
            context = context,
            icon = R.drawable.ic_traffic_notification,
        )
        setContentTitle(Html.fromHtml(push.title, Html.FROM_HTML_MODE_LEGACY).toString())
        setContentText(notificationText)
        setContentIntent(pendingIntent)
        setStyle(NotificationCompat.BigTextStyle().bigText(notificationText))
    }.also {
        NotificationHelper.manager.notify(
            4,
            it.build(),
        )
    }
}
