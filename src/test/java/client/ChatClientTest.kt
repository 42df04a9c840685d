/*
 * Drives the chat client against the local chat server that ChatStub starts, both directly through
 * ChatClient.create and through LiveChatActivity and LiveChatManager. Tests register agent PINs on
 * the server with post, then wait for the client's asynchronous callbacks with waitFor, which
 * keeps the Robolectric main looper running while it polls. The cases cover joining and refusing
 * PINs, HTTP 401 and 403 on the chat page, failing creation, the co-browsing capturing module with
 * private areas, and screen tiles sent back to the page.
 */
package client

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.ComponentActivity
import app.webbridge.JsBridge
import com.ralderel.sdk.module.mobilecobrowsing.internal.CaptureBridge
import events.EventBus
import app.databinding.LiveChatBinding
import ch.mnc.zvv.oneapp.business.AppJobTest
import com.ralderel.sdk.core.internal.webview.EmbeddedUIState
import com.ralderel.sdk.core.internal.webview.ModalWebView
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import android.os.Looper
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule
import org.robolectric.RuntimeEnvironment
import org.koin.java.KoinJavaComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric
import ch.mnc.zvv.oneapp.business.App
import org.robolectric.Shadows.shadowOf
import standins.startStandIn
import java.net.HttpURLConnection
import java.net.URL

/** The chat runs in the app: App (through BaseApplication) sets up the SDK's global state. */
class ChatClientTest : AppJobTest() {

    /**
     * Polls done for up to 10 seconds, idling the main looper each round so callbacks posted to it
     * can run, and sleeping 20 ms so work on other threads can progress; the final assertion fails
     * with timed out if done is still false.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * Creates a client in a freshly set-up Activity and returns whatever the success and error
     * callbacks delivered by the time either of them fired.
     */
    private fun create(configuration: ChatConfiguration): Pair<ChatClient?, ChatErrorType?> {
        var client: ChatClient? = null
        var error: ChatErrorType? = null
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChatClient.create(RuntimeEnvironment.getApplication(), activity, configuration, { },
            { client = it }, { type, _ -> error = type })
        waitFor { client != null || error != null }
        return client to error
    }

    @Test
    fun joinsTheConversationOfAnAgentsPinAndRefusesAnUnknownPin() {
        // Registers PIN 4711 with the server as an agent's conversation, so that joining it below
        // succeeds.
        post("/agent/conversations", "pin=4711")
        val (client, _) = create(ChatConfiguration(ChatStub.baseUrl, "oneapp-android"))
        assertNotNull(client)
        // The chat runs in the SDK's visitor client, which create configured and initialized.
        assertTrue(!client!!.sdkClient.isShutDown())

        var joined = false
        client!!.joinConversation("4711", { joined = true }, { })
        waitFor { joined }
        // A joined conversation shows in the URL the main view last loaded.
        assertTrue(shadowOf(client.mainView).lastLoadedUrl.contains("&conversation="))

        var refused = false
        // 0000 was never registered, so only the failure callback is expected.
        client.joinConversation("0000", { }, { refused = true })
        waitFor { refused }
    }

    @Test
    fun aChatPageRefusedWith401IsAnAuthenticationErrorAndWith403AnAuthorizationError() {
        val web = create(ChatConfiguration(ChatStub.baseUrl, "oneapp-android")).first!!.mainView
        val page = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(ChatStub.baseUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val errors = EventBus.errors.test()
        for (status in listOf(401, 403)) {
            // Feeds the web view client a refused main-frame response for each status in turn, as
            // a real page load would.
            shadowOf(web).webViewClient.onReceivedHttpError(web, page, WebResourceResponse("text/html", "UTF-8", status, "Refused", null, null))
        }
        assertEquals(listOf("AUTHENTICATION", "AUTHORIZATION"), errors.values().map { it.errorType })
    }

    @Test
    fun createFailsWithoutAnApiKey() {
        val (client, error) = create(ChatConfiguration(ChatStub.baseUrl, ""))
        assertEquals(null, client)
        assertEquals(ChatErrorType.INITIALIZATION, error)
    }

    @Test
    fun theChatsCoBrowsingModuleCapturesWithThePaymentsPrivateAreas() {
        System.setProperty(LiveChatManager.BASE_URL_PROPERTY, ChatStub.baseUrl)
        val manager = LiveChatManager(RuntimeEnvironment.getApplication())
        val area = da.PrivateArea()
        // The area is registered under payment before the client exists, so the capturing module
        // built during create already carries its rectangle in the overlay.
        manager.privateAreas["payment"] = area
        val (client, _) = create(manager.configuration)
        // The web view controller built the module's capturing module, which the page reaches by its name.
        val capturing = manager.coBrowsingModule.current() as CapturingModule
        // The module the manager holds and the one the session lists under the page's bridge name
        // are the same instance.
        assertSame(capturing, client!!.sdkClient.session.activeModules["RalderelCapturingModule"])
        assertTrue(capturing.webCache.overlay!!.rects.containsKey(area))
    }

    @Test
    fun theChatScreenFallsBackOnAnUnknownPinAndJoinsTheAgentsPin() {
        System.setProperty(LiveChatManager.BASE_URL_PROPERTY, ChatStub.baseUrl)
        post("/agent/conversations", "pin=4712")
        // Opens the chat screen with the given PIN, checks the embedded view, reads its last
        // loaded URL and takes the activity down to destroyed, so the next call starts from a new
        // screen.
        fun open(pin: String): String {
            val chat = Robolectric.buildActivity(LiveChatActivity::class.java, Intent().putExtra(LiveChatActivity.BUNDLE_PIN, pin)).setup()
            val root = (chat.get().binding as LiveChatBinding).rootLayout
            waitFor { root.childCount > 0 }
            // Attached to the screen, the chat's view shows as embedded.
            assertEquals(EmbeddedUIState, (root.getChildAt(0) as ModalWebView).getUiState())
            val url = shadowOf(root.getChildAt(0) as WebView).lastLoadedUrl
            chat.pause().stop().destroy()
            return url
        }
        // A PIN that no agent gave falls back to the chat's own page; the session then joins the agent's PIN.
        assertTrue(!open("0000").contains("&conversation="))
        // The page that the chat's view holds when the screen attaches it: the page's script calls, which the SDK
        // posts on app state changes, load javascript: URLs later, which are no page of their own.
        val view = KoinJavaComponent.get<LiveChatManager>(LiveChatManager::class.java).ralderelClient!!.mainView as ModalWebView
        var page: String? = null
        // Records the URL at the moment the view turns embedded, before later javascript: loads
        // replace lastLoadedUrl.
        view.onUiStateChanged.filter { it == EmbeddedUIState }.subscribe { page = shadowOf(view).lastLoadedUrl }
        open("4712")
        assertTrue(page!!.contains("&conversation="))
    }

    /**
     * Native graphics mode makes Robolectric draw views into real pixels, so the capture has image
     * data to send.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePagesScreenSharingGetsTheScreensTilesAndTheFrameFollowsToAScreenWithoutContent() {
        System.setProperty(LiveChatManager.BASE_URL_PROPERTY, ChatStub.baseUrl)
        post("/agent/conversations", "pin=4713")
        val chat = Robolectric.buildActivity(LiveChatActivity::class.java, Intent().putExtra(LiveChatActivity.BUNDLE_PIN, "4713")).setup()
        val root = (chat.get().binding as LiveChatBinding).rootLayout
        waitFor { root.childCount > 0 }
        val page = shadowOf(root.getChildAt(0) as WebView)
        // As the chat page does: it hands the SDK the server's settings, then asks for the screen.
        (page.getJavascriptInterface("RalderelCoreModule") as JsBridge).initialize("init", URL(ChatStub.baseUrl + "/app/rest/configuration?x-ralderel-apikey=k").readText())
        val capture = page.getJavascriptInterface("RalderelCapturingModule") as CaptureBridge
        // frame-1 is the request's id; the reply is loaded into the page as a javascript: URL
        // whose response call starts with that id.
        capture.captureScreen("frame-1")
        try {
            waitFor { page.lastLoadedUrl.startsWith("javascript:ralderelDeviceResponse.response('frame-1'") }
            assertTrue(page.lastLoadedUrl.contains("tile-1"))
            // A second screen with no content of its own; the capture's frame is expected to
            // appear on it as an extra child of its decor view.
            val plain = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            waitFor { (plain.window.decorView as ViewGroup).childCount > 1 }
        } finally {
            // Runs even when an assertion fails, so capturing does not go on after the test.
            capture.stopCapturing("stop")
        }
    }

    /**
     * POSTs a form body to the chat server and requires HTTP 200; tests use it to register agent
     * PINs that later joins refer to.
     */
    private fun post(path: String, body: String) {
        val connection = URL(ChatStub.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
        connection.disconnect()
    }
}

/** Starts the live-chat stand-in (stubs/chat/ChatServer.java) once. */
object ChatStub {

    /**
     * Started once per JVM on first read, so every test shares the same server and the PINs
     * registered on it.
     */
    val baseUrl: String by lazy {
        val port = startStandIn("stubs/chat/ChatServer.java", "ChatServer")
        "http://127.0.0.1:$port"
    }
}
