package client

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.ralderel.sdk.core.internal.webview.EmbeddedUIState
import ch.mnc.zvv.oneapp.business.livechat.ContinuationCallback
import org.json.JSONException
import org.json.JSONObject
import registry.ModuleRegistry
import screens.ActivityHolder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The chat SDK's client. It shows the chat server's visitor page in the SDK's web view ([mainView]),
 * which the SDK's visitor client ([sdkClient]) loaded when [create] initialized it: [start] hands on
 * that page, where a new conversation begins, and [joinConversation] opens the conversation that an
 * agent gave a PIN for. The server calls run off the main thread; every callback runs on the main thread.
 */
class ChatClient private constructor(
    val application: Application,
    val configuration: ChatConfiguration,
    val notificationHandler: ChatNotificationHandler,
    val sdkClient: UnbluClientImpl,
) {

    /** The SDK's web view that shows the chat; callers attach it to their layout. */
    val mainView: WebView get() = sdkClient.session.webView

    /** Hands on the visitor page, which begins a new conversation, taken out of the window it waited in. */
    fun start(onSuccess: (View) -> Unit, onError: ChatErrorCallback) {
        try {
            sdkClient.session.prepareWebView()
        } catch (e: RuntimeException) {
            onError.onError(ChatErrorType.INITIALIZATION, e.message ?: "")
            return
        }
        // The caller embeds the view, as the SDK embeds it in its own container; the view publishes that state when attached.
        mainView.tag = EmbeddedUIState
        // Shown, so a resumed screen (a permission dialog, a picker) doesn't take it in as hidden.
        sdkClient.session.setHidden(false)
        onSuccess(mainView)
    }

    /** Joins the conversation of [pin]; an unknown PIN or an unreachable server calls [onError]. */
    fun joinConversation(pin: String, onSuccess: () -> Unit, onError: () -> Unit) {
        thread {
            val id = try {
                JSONObject(request("POST", "/app/rest/conversations/join", "pin=" + URLEncoder.encode(pin, "UTF-8"))).optString("id")
            } catch (e: IOException) {
                null
            } catch (e: JSONException) {
                null
            }
            main.post {
                if (id.isNullOrEmpty()) {
                    onError()
                } else {
                    sdkClient.session.prepareWebView()
                    mainView.tag = EmbeddedUIState
                    sdkClient.session.setHidden(false)
                    mainView.loadUrl(sdkClient.session.visitorUrl + "&conversation=" + URLEncoder.encode(id, "UTF-8"))
                    onSuccess()
                }
            }
        }
    }

    /** Registers the device's push token with the chat server, which sends the chat's pushes to it. */
    fun updatePushToken(token: String) {
        thread {
            try {
                request("POST", "/app/rest/push/token", "token=" + URLEncoder.encode(token, "UTF-8"))
            } catch (e: IOException) {
            }
        }
    }

    private fun request(method: String, path: String, body: String?): String =
        call(method, configuration.baseUrl.trimEnd('/') + path + "?x-ralderel-apikey=" + URLEncoder.encode(configuration.apiKey, "UTF-8"), body)

    companion object {
        private val main = Handler(Looper.getMainLooper())

        private fun call(method: String, url: String, body: String?): String {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode}")
                return connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
        }

        /**
         * Creates the client once the chat server has taken the configured API key: the SDK's visitor
         * client is created, configured and initialized in the activity that starts the chat.
         */
        @JvmStatic
        fun create(
            application: Application,
            activity: Activity,
            configuration: ChatConfiguration,
            notificationHandler: ChatNotificationHandler,
            onSuccess: ChatClientCallback,
            onError: ChatErrorCallback,
        ) {
            thread {
                val failure = try {
                    call("GET", configuration.visitorUrl, null)
                    null
                } catch (e: IOException) {
                    e
                }
                main.post {
                    if (failure == null) {
                        val sdkClient = UnbluClientImpl(ModuleRegistry().also { it.modules.addAll(configuration.modules) })
                        sdkClient.application = application
                        sdkClient.activityHolder = ActivityHolder().also { it.activity = activity }
                        sdkClient.configure(configuration)
                        sdkClient.initialize(activity, null, ContinuationCallback(Continuation(EmptyCoroutineContext) { result ->
                            result.onSuccess { onSuccess.onCreated(ChatClient(application, configuration, notificationHandler, sdkClient)) }
                                .onFailure { onError.onError(ChatErrorType.INITIALIZATION, it.message ?: "") }
                        }))
                    } else {
                        onError.onError(ChatErrorType.INITIALIZATION, failure.message ?: "")
                    }
                }
            }
        }
    }
}
