// In package callbacks, where the chat screen imports it from; kept in the chat client's folder
// while that package has no folder of its own among the files left out.
package callbacks

import ch.mnc.zvv.oneapp.business.livechat.ChatJoiner
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import client.ChatClient
import client.ChatClientCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Keeps the created chat client in the manager as its chat session and resumes the waiting chat screen with it. */
class ClientCreatedCallback(
    private val manager: LiveChatManager,
    private val continuation: Continuation<ChatJoiner>,
) : ChatClientCallback {

    override fun onCreated(client: ChatClient) {
        manager.ralderelClient = client
        manager.pushToken?.let(client::updatePushToken)
        val session = ChatJoiner(client)
        manager.chatSession = session
        continuation.resume(session)
    }
}
