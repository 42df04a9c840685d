/*
 * Shows a saved-trip push as a notification on the "hafasnotification" channel, with its title and
 * body rendered from HTML. The caller supplies the tap intent and the notification id.
 */
package ch.mnc.zvv.oneapp.fcm

import android.app.PendingIntent
import android.content.Context
import android.text.Html

import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.integration.R

import androidx.core.app.NotificationCompat

import notifications.setSmallIcon

class SavedTripNotificationCoroutine(private val push: Push.SavedTripPush, private val context: Context,
                                     private val contentIntent: PendingIntent?, private val id: Int) {
    suspend fun run() {
        // The body stays a Spanned, so its HTML formatting shows in both the collapsed and the
        // expanded text. The title is flattened to a plain string.
        val htmlAsSpanned = Html.fromHtml(push.body, Html.FROM_HTML_MODE_LEGACY)
        context.also {
            NotificationHelper.createHafasChannel()
            val noti = NotificationCompat.Builder(it, "hafasnotification")
                .setSmallIcon(it, R.drawable.ic_traffic_notification)
                .setContentTitle(Html.fromHtml(push.title, Html.FROM_HTML_MODE_LEGACY).toString())
                .setContentText(htmlAsSpanned)
                .setContentIntent(contentIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(htmlAsSpanned))
            // The id comes from the caller, so reusing an id replaces that notification rather
            // than adding another.
            NotificationHelper.manager.notify(id, noti.build())
        }
    }
}
