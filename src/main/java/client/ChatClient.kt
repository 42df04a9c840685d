package client

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * The chat SDK's client. It shows the chat server's visitor page in the SDK's web view ([mainView]):
 * [start] opens the visitor page, where a new conversation begins, and [joinConversation] opens the
 * conversation that an agent gave a PIN for. The server calls run off the main thread; every callback
 * runs on the main thread.
 */
class ChatClient private constructor(
    val application: Application,
    val configuration: ChatConfiguration,
    val notificationHandler: ChatNotificationHandler,
) {

    /** The web view that shows the chat; callers attach it to their layout. */
    val mainView: WebView by lazy {
        WebView(application).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
        }
    }

    /** Opens the visitor page, which begins a new conversation, and hands on the web view. */
    fun start(onSuccess: (View) -> Unit, onError: ChatErrorCallback) {
        try {
            mainView.loadUrl(configuration.visitorUrl)
        } catch (e: RuntimeException) {
            onError.onError(ChatErrorType.INITIALIZATION, e.message ?: "")
            return
        }
        onSuccess(mainView)
    }

    /** Joins the conversation of [pin]; an unknown PIN or an unreachable server calls [onError]. */
    fun joinConversation(pin: String, onSuccess: () -> Unit, onError: () -> Unit) {
        thread {
            val id = try {
                JSONObject(request("POST", "/app/rest/conversations/join", "pin=" + URLEncoder.encode(pin, "UTF-8"))).optString("id")
            } catch (e: IOException) {
                null
            }
            main.post {
                if (id.isNullOrEmpty()) {
                    onError()
                } else {
                    mainView.loadUrl(configuration.visitorUrl + "&conversation=" + URLEncoder.encode(id, "UTF-8"))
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
         * Creates the client once the chat server has taken the configured API key. The activity is the
         * one that starts the chat.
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
                        onSuccess.onCreated(ChatClient(application, configuration, notificationHandler))
                    } else {
                        onError.onError(ChatErrorType.INITIALIZATION, failure.message ?: "")
                    }
                }
            }
        }
    }
}
