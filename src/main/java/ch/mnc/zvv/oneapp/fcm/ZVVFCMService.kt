/*
 * Receives Firebase messages and token refreshes. Each message goes to the live-chat manager
 * first. If that manager does not claim it, the data map is sorted into one Push variant and
 * shown: saved-trip and traffic pushes are handed to background coroutines, while payloads that
 * yield no push at all go to the cico session manager. Token syncs are chained through the shared
 * tokenJob, and each new job is handed the one it replaces. syncRegistration re-sends only when
 * the token, the push id or the day has changed.
 */
package ch.mnc.zvv.oneapp.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf

import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusDetailsActivity
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionManager
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.extensions.appScope as AppScope
import ch.mnc.zvv.oneapp.extensions.defaultContext as DefaultContext
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.integration.R

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.time.LocalDate

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import notifications.setSmallIcon

import org.koin.android.ext.android.get

import timber.log.Timber

class ZVVFCMService : FirebaseMessagingService() {

    /**
     * Each dependency is resolved lazily, on its first use. The casts at the use sites throw
     * ClassCastException if a resolver yields a different type.
     */
    internal val lazyMessagingHelper = lazy(ServiceResolver(this, 0))
    private val notificationHelperLazy = lazy(ServiceResolver(this, 1))
    internal val lazyAuthClient = lazy(ServiceResolver(this, 2))
    internal val cicoDataHandlerLazy = lazy(ServiceResolver(this, 3))

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val helper = notificationHelperLazy.value as LiveChatManager
        // A true result means live chat consumed the message, and every other step below is
        // skipped.
        val handled = helper.onMessageRecieved(remoteMessage.data)

        if (!handled) {
            //region Notification creation
            val push = try {
                // The branches are tried in order, so the first match wins. For example, {name:
                // "kickback", kickback_event: absent, lineid: "5"} skips the kickback branch and
                // becomes a traffic push.
                when {
                    // classname = HomeActivity
                    remoteMessage.data["name"] == "commuter route" ->                         // 1.interpret message
                        Push.CommuterRoutePush(
                            title = remoteMessage.data["title"],
                            message = remoteMessage.data["body"] ?: "",
                            origin = remoteMessage.data["origin"],
                            destination = remoteMessage.data["destination"],
                            originTime = remoteMessage.data["originTime"],
                            destinationTime = remoteMessage.data["destinationTime"],
                            originId = try { remoteMessage.data["originId"]?.toInt() } catch (e: Exception) { null },
                            destinationId = try { remoteMessage.data["destinationId"]?.toInt() } catch (e: Exception) { null }
                        )
                    remoteMessage.data.containsKey("subscriptionid") -> Push.SavedTripPush(   // 1.interpret message
                        subscriptionId = remoteMessage.data["subscriptionid"],
                        title = remoteMessage.data["title"],
                        body = remoteMessage.data["body"]
                    )
                    // The non-null check on kickback_event is what makes the !! below safe.
                    remoteMessage.data["name"] == "kickback" && remoteMessage.data["kickback_event"] != null -> // 1.interpret message
                        Push.KickbackPush(remoteMessage.data["body"] ?: "", remoteMessage.data["kickback_event"]!!)
                    remoteMessage.data.containsKey("lineid") || remoteMessage.data.containsKey("himid") -> { // 1.interpret message
                        // Only one of the two keys needs to be present; the missing one becomes an
                        // empty string.
                        val himid = remoteMessage.data.getOrDefault("himid", "")
                        val lineid = remoteMessage.data.getOrDefault("lineid", "")
                        val tit = remoteMessage.data["title"]
                        val body = remoteMessage.data["body"]
                        Push.TrafficNotificationPush(himid, lineid, tit, body)
                    }
                    // Any other payload with a body is a plain notification; one without a body
                    // (the check-in SDK's) goes to the cico handler.
                    else -> remoteMessage.data["body"]?.let { Push.DefaultPush(remoteMessage.data["title"], it) }
                }
            } catch (e: Exception) {
                // unparsable pushes still show their body, if they have one
                Timber.e("Push factory parsing error $e")
                // With no body this yields null as well, so a failed parse of a body-less payload
                // also ends up with the cico handler.
                remoteMessage.data["body"]?.let { Push.DefaultPush(remoteMessage.data["title"], it) }
            }
            // push is null when neither the else branch nor the fallback found a body.
            if (push != null) {
                when (push) { // 2. construct notification
                    is Push.CommuterRoutePush -> applicationContext.also {
                        NotificationHelper.showMessageNotification(
                            it,
                            push.message,
                            push.title,
                            (0..Int.MAX_VALUE).random(),
                            HomeActivity.createIntent(it, activeTab = 0, push = push)
                        )
                    }
                    is Push.SavedTripPush -> applicationContext.also {
                        // The work runs on the app scope with the default context, off the calling
                        // thread. It may still be running after onMessageReceived returns.
                        AppScope.launch(DefaultContext) {
                            handleSavedTripPush(push, it)
                        }
                    }
                    is Push.KickbackPush -> applicationContext.also {
                        val kickbackIntent: Intent
                        val extras: Bundle
                        if (push.event == "Added") {
                            kickbackIntent = Intent(it, ZVVBonusDetailsActivity::class.java)
                            extras = bundleOf()
                        } else {
                            kickbackIntent = Intent(it, ZVVBonusDetailsActivity::class.java)
                            extras = bundleOf()
                        }
                        kickbackIntent.putExtras(extras)
                        // The activity is started from a notification outside any task, so the
                        // intent needs a new task.
                        kickbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        // Request code 5 with FLAG_CANCEL_CURRENT, together with notification id 5
                        // below, means each kickback notification replaces the previous one.
                        val pendingIntent = PendingIntent.getActivity(
                            it,
                            5,
                            kickbackIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )

                        val notificationText = it.getString(R.string.kickback_notification_channel)

                        val notificationManager = NotificationHelper.manager
                        val channel = NotificationChannel(
                            "kickback",
                            notificationText,
                            NotificationManager.IMPORTANCE_DEFAULT
                        )
                        channel.description = notificationText
                        // Creating a channel whose id already exists does not add a second
                        // channel; at most its name and description are updated. That is why this
                        // can run on every kickback push.
                        notificationManager.createNotificationChannel(channel)

                        val noti = NotificationCompat.Builder(it, "kickback")
                            .setSmallIcon(it)
                            .setContentTitle(it.getString(R.string.application_name))
                            .setContentText(push.message)
                            .setContentIntent(pendingIntent)
                            .setStyle(
                                NotificationCompat.BigTextStyle()
                                    .bigText(push.message)
                            )

                        notificationManager.notify(5, noti.build())
                    }
                    is Push.TrafficNotificationPush -> applicationContext.also {
                        AppScope.launch(DefaultContext) {
                            fetchTrafficNotification(push, it)
                        }
                    }
                    is Push.DefaultPush -> applicationContext.also {
                        // A null body is shown as an empty string.
                        NotificationHelper.showDefaultNotification(
                            it,
                            push.body ?: "",
                            push.title
                        )
                    }
                }
            } else {
                (cicoDataHandlerLazy.value as CicoSessionManager).onMessageReceived(remoteMessage.data)
            }
            //endregion
        }
    }
    companion object {
        /**
         * These keys are backed by preferences, so the delegated properties below read and write
         * stored values shared by every instance.
         */
        val pushTokenKey = StringPreference("push token for firebase cloud messaging")
        val pushIdKey = StringPreference("push id for firebase cloud messaging v3")
        var pushToken by pushTokenKey
        var pushId by pushIdKey
        /**
         * Holds the latest token-sync job. onNewToken and updatePushToken both read it before
         * replacing it.
         */
        var tokenJob: Deferred<Unit?>? = null
    }

    /**
     * The stored text is parsed with LocalDate.parse, so it must be in yyyy-MM-dd form.
     */
    private val lastSendDateKey = StringPreference("last send date", null)
    internal var lastSendDate by lastSendDateKey

    suspend fun syncRegistration(currentToken: String, currentPushId: String? = null, mainCallback: (() -> Unit)?) {
        val today = LocalDate.now()
        // A stored value that is not a valid date makes LocalDate.parse throw here.
        val lastSendDate: LocalDate? = lastSendDate?.let { LocalDate.parse(it) }
        // The push id is chosen in this order: the explicit argument, then the token if the stored
        // id is null or empty, then the stored id. For example, with no argument and a stored id
        // of "", newPushId equals currentToken.
        val newPushId: String? = when {
            currentPushId != null -> currentPushId
            pushId.isNullOrEmpty() -> currentToken
            else -> pushId
        }

        // A sync runs when the token or the id differs from what is stored, or when the last send
        // was not today. For example, an unchanged token and id last sent yesterday still sync
        // once today.
        if (pushToken != currentToken || pushId != newPushId || lastSendDate != today) {
            // withContext suspends the caller until pushTokenSyncCoroutine finishes, so the sync
            // has completed when this returns.
            withContext(DefaultContext) {
                pushTokenSyncCoroutine(this@ZVVFCMService, currentToken, newPushId, today, mainCallback)
            }
        }
    }

    override fun onNewToken(token: String) {
        val notificationHelper = notificationHelperLazy.value as LiveChatManager
        // Live chat receives the new token before the push sync starts.
        notificationHelper.onNewToken(token)
        // Read before tokenJob is overwritten, so the new sync receives the job it follows.
        val previousJob = tokenJob

        // The job runs on the app scope rather than on the service, and its Deferred becomes the
        // job the next sync is handed.
        tokenJob = AppScope.async {
            updatePushTokenCoroutine(previousJob, this@ZVVFCMService, token)
        }
    }

    /**
     * Reads the current messaging token and syncs it, with the given push id, after any sync
     * still running.
     */
    fun updatePushToken(pushId: String? = null, postTokenSyncAction: () -> Unit = {}) {
        // Only a success listener is attached, so if fetching the token fails, no sync starts and
        // postTokenSyncAction never runs.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            val previousJob = tokenJob
            // The job is chained the same way as in onNewToken: the job read just above is passed
            // to runTokenSync before tokenJob is replaced.
            tokenJob = AppScope.async {
                runTokenSync(previousJob, this@ZVVFCMService, token, pushId, postTokenSyncAction)
            }
        }
    }
}
