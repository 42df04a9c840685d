package uimodule

import app.errors.BridgeCallException
import app.webbridge.BridgeHandler
import com.ralderel.sdk.core.internal.webview.ModalWebView
import com.ralderel.sdk.core.internal.webview.WebViewController
import kotlinx.coroutines.flow.MutableStateFlow

/** The bridge module "RalderelUiModule": the chat page tells it whether its call UI is open. */
class UiModule(host: WebViewController) : BridgeHandler(host) {

    /** True while the page shows its call UI; a back press then only minimizes it. */
    val isCallUiActive = MutableStateFlow(false)

    override fun register(webView: ModalWebView) {
        view = webView
    }

    override fun getName(): String = "RalderelUiModule"

    override fun reset() {
        isCallUiActive.value = false
    }

    override fun handleMessage(handExtras: Any?, callbackName: String?) {
        when (callbackName) {
            "callUiOpened" -> isCallUiActive.value = true
            "callUiClosed" -> isCallUiActive.value = false
            else -> throw BridgeCallException("Unknown event RalderelUiModule.$callbackName")
        }
    }
}
