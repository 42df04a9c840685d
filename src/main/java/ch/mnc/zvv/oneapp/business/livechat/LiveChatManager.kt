package ch.mnc.zvv.oneapp.business.livechat

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.integration.R
import client.ChatClient
import client.ChatConfiguration
import client.ChatNotificationHandler
import com.ralderel.sdk.core.internal.notification.call.NotificationActionReceiver
import com.ralderel.sdk.core.internal.notification.call.activity.RalderelIncomingCallActivity
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule
import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The payment screens know the chat under this name. */
typealias LiveChatService = LiveChatManager

/**
 * The app's side of the live chat: holds the chat configuration and the chat session, shows the chat's
 * pushes, and hands a new push token to the chat client.
 */
class LiveChatManager(val application: Application) {

    /** The chat server; the setting livechat.baseUrl points it elsewhere, for example at the local stand-in. */
    val configuration = ChatConfiguration(
        System.getProperty(BASE_URL_PROPERTY) ?: "https://chat.transit.example",
        System.getProperty(API_KEY_PROPERTY) ?: "oneapp-android",
    )

    /** Shows a chat push as a notification that opens the chat through the splash screen. */
    val notificationHandler = ChatNotificationHandler { data ->
        val manager = application.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH))
        // A call's push opens the incoming call screen, and its decline action goes to the call's receiver.
        val call = data[CALL_KEY]
        val intent = (if (call == null) Intent(application, SplashActivity::class.java)
            else Intent(application, RalderelIncomingCallActivity::class.java).putExtra(CALL_KEY, call))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        data.forEach { (key, value) -> if (key.startsWith(PUSH_KEY)) intent.putExtra(key, value) }
        val contentIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        manager.notify(
            NOTIFICATION_ID,
            NotificationCompat.Builder(application, CHANNEL_ID)
                .setSmallIcon(application.applicationInfo.icon)
                .setContentTitle(data["title"])
                .setContentText(data["body"] ?: data["text"])
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .apply { if (call != null) addAction(0, application.getString(R.string.ralderel_call_decline), declineCall(call)) }
                .build()
        )
    }

    private fun declineCall(call: String) = PendingIntent.getBroadcast(application, 0,
        Intent(application, NotificationActionReceiver::class.java).putExtra("action", "decline").putExtra(CALL_KEY, call),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    /** The SDK's client once created. */
    var ralderelClient: ChatClient? = null

    /** The chat session; the chat screen creates it the first time it opens. */
    var chatSession: ChatJoiner? = null

    /** The latest push token, handed to the chat client when it is created later. */
    var pushToken: String? = null

    /** The chat's co-browsing module, registered with the chat client. */
    val coBrowsingModule = CobrowsingState().also { configuration.modules.add(it) }

    /** Co-browsing private areas that the payment screens mark, by key; closeChat removes one. */
    @Suppress("UNCHECKED_CAST")
    val privateAreas = coBrowsingModule.entries as HashMap<String, Any>

    val chatEvents = MutableSharedFlow<Unit>()
    val chatMessages = MutableSharedFlow<Unit>()
    val chatStatus = MutableStateFlow(false)

    /** Shows a chat push and wakes the chat screen. Pushes of other kinds are not handled here and give false. */
    fun onMessageRecieved(data: Map<String, String>): Boolean {
        if (data.keys.none { it.startsWith(PUSH_KEY) }) return false
        notificationHandler.onNotification(data)
        appScope.launch { emitStateCoroutine() }
        return true
    }

    fun onNewToken(token: String) {
        pushToken = token
        ralderelClient?.updatePushToken(token)
    }

    /** Whether the intent comes from a chat notification. */
    fun hasLiveChatAction(intent: Intent): Boolean =
        intent.extras?.keySet()?.any { it.startsWith(PUSH_KEY) || it == TOKEN_KEY } == true

    /** Removes the private area that a payment marked under [privateAreaKey], from a running capture too. */
    fun closeChat(privateAreaKey: String?) {
        if (privateAreaKey == null) return
        val area = synchronized(privateAreas) { privateAreas.remove(privateAreaKey) } ?: return
        (coBrowsingModule.current() as CapturingModule?)?.webCache?.overlay?.rects?.remove(area as da.PrivateArea)
    }

    companion object {
        const val BASE_URL_PROPERTY = "livechat.baseUrl"
        const val API_KEY_PROPERTY = "livechat.apiKey"
        const val PUSH_KEY = "ralderel"
        const val TOKEN_KEY = "ralderel-token"
        const val CALL_KEY = "incomingCallData"
        private const val CHANNEL_ID = "livechat"
        private const val NOTIFICATION_ID = 7
    }
}
