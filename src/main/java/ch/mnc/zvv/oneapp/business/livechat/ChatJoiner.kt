package ch.mnc.zvv.oneapp.business.livechat

import android.view.View
import android.widget.Toast
import ch.mnc.zvv.oneapp.integration.R
import client.ChatClient
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ChatJoiner(val connector: ChatClient) {
    var isReady = false

    /**
     * A PIN join that fails falls through to the plain join. isReady makes start run only once,
     * and later joins reuse mainView.
     */
    suspend fun joinConversation(pin: String?): View {
        if (pin != null) {
            // join with PIN
            val conversation = suspendCoroutine<View?> { continuation ->
                connector.joinConversation(pin,
                    { continuation.resume(connector.mainView) },
                    {
                        // The PIN is not known (or the server is not reached): the user is told, and a new chat begins.
                        Toast.makeText(connector.application, R.string.live_chat_pin_not_found, Toast.LENGTH_LONG).show()
                        continuation.resume(null)
                    }
                )
            }
            if (conversation != null) {
                return conversation
            }
        }
        // join without PIN, also used when joining with the PIN yields no view
        return suspendCoroutine { continuation ->
            if (isReady) {
                continuation.resume(connector.mainView)
            } else {
                connector.start(
                    { view ->
                        isReady = true
                        continuation.resume(view)
                    },
                    LiveChatErrorHandler(continuation)
                )
            }
        }
    }
}
