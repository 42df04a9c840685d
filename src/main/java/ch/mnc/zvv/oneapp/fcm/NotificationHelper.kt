/*
 * Builds and posts the app's notifications through one NotificationManager resolved from Koin. The
 * hafas and cico channels are registered by their own create methods, while the abo-expiration and
 * message channels are registered inside the methods that post to them. Each posting method builds
 * an activity PendingIntent, fills a NotificationCompat builder through applyDefaults with title,
 * text and a BigTextStyle so long text expands, then posts under a fixed or caller-given id. Cico
 * notifications are handed to a coroutine on the app scope.
 */
package ch.mnc.zvv.oneapp.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.integration.R

import app.ui.support.UiHelpers

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

object NotificationHelper {

    /**
     * A getter, so the application context is looked up on every access rather than captured when
     * the object initialises.
     */
    private val appContext: Context get() = UiHelpers.requireAppContext()

    /**
     * Resolved once, when the object is first used; the posting methods here and
     * sendTrafficNotification all post through this instance.
     */
    val manager: NotificationManager = KoinJavaComponent.get<NotificationManager>(NotificationManager::class.java)

    fun createHafasChannel() {
        val name = appContext.getString(R.string.traffic_messages_subscriptions_title)
        // Re-creating an existing channel only updates its name and description, so this can be
        // called before every post.
        val notificationChannel =
            NotificationChannel("hafasnotification", name, NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.description = name
        manager.createNotificationChannel(notificationChannel)
    }

    fun createCicoChannel() {
        val name = appContext.getString(R.string.cico_tracking_notification_channel)
        val notificationChannel =
            NotificationChannel("cico", name, NotificationManager.IMPORTANCE_LOW)
        notificationChannel.description =
            appContext.getString(R.string.cico_currently_tracking_notification)
        manager.createNotificationChannel(notificationChannel)
    }

    fun showAboExpirationNotification(
        context: Context,
        type: NotificationType,
        text: String,
        leistungsId: String,
    ) {
        val intent =
            HomeActivity.createIntent(context = context, notificationType = type, leistungId = leistungsId).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        // Request code 1 with FLAG_CANCEL_CURRENT cancels the previous abo-expiration
        // PendingIntent, so the tap carries the newest type and leistungId.
        val pendingIntent =
            PendingIntent.getActivity(
                context, 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        val name = appContext.getString(R.string.notification_channel_description)

        val notificationChannel = NotificationChannel(
            "aboexpiration",
            name,
            NotificationManager.IMPORTANCE_DEFAULT,
        )
        notificationChannel.description = name
        manager.createNotificationChannel(notificationChannel)

        val builder = NotificationCompat.Builder(context, "aboexpiration").apply {
            applyDefaults(
                context = context,
                icon = R.drawable.ic_traffic_message_icon,
            )
            setContentTitle(context.getString(R.string.application_name))
            setContentText(text)
            setContentIntent(pendingIntent)
            setStyle(NotificationCompat.BigTextStyle().bigText(text))
        }

        // Fixed id 1: a new expiration notice replaces the one still showing.
        manager.notify(1, builder.build())
    }

    fun launchCicoNotificationJob(
        context: Context,
        type: NotificationType,
        text: String,
    ) {
        // Injected lazily, so CicoService is not resolved at this call.
        val service: Lazy<CicoService> = KoinJavaComponent.inject<CicoService>(CicoService::class.java)

        // The method returns before the coroutine runs.
        appScope.launch {
            CicoNotificationCoroutine(context, type, text, service).run()
        }
    }

    fun showMessageNotification(
        context: Context,
        message: String,
        title: String?,
        id: Int,
        intent: Intent?,
    ) {
        // A null intent gives no PendingIntent and so no tap action; the id doubles as request
        // code, so different ids keep separate PendingIntents.
        val pendingIntent = intent?.let { PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE) }
        val channelId = "message"
        val name = "Message"

        val notificationChannel = NotificationChannel(
            channelId,
            name,
            NotificationManager.IMPORTANCE_DEFAULT,
        )
        notificationChannel.description = name
        manager.createNotificationChannel(notificationChannel)

        val builder = NotificationCompat.Builder(context, channelId).apply {
            applyDefaults(
                context = context,
                icon = R.mipmap.ic_launcher,
            )
            // A null title falls back to the app name.
            setContentTitle(title ?: context.getString(R.string.application_name))
            setContentText(message)
            setContentIntent(pendingIntent)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }

        // Posting again with the same id replaces the earlier notification.
        manager.notify(id, builder.build())
    }

    fun showTitledMessageNotification(context: Context, message: String, title: String? = null) {
        // Id 3 with no intent, shared with showDefaultNotification, so either call replaces the
        // other's notification.
        showMessageNotification(context, message, title, 3, null)
    }

    fun showDefaultNotification(context: Context, message: String, title: String?) {
        // Same id 3, but tapping opens HomeActivity.
        showMessageNotification(context, message, title, 3, HomeActivity.createIntent(context))
    }
}
