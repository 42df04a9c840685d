package ch.mnc.zvv.oneapp.business.livechat

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Tells the chat's listeners of an event of the chat SDK; it runs on the app's scope. */
class LiveChatRequestTask(val manager: LiveChatManager, val completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.emitChatCoroutine()
    }
}
