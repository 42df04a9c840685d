/*
 * Suspending extension that emits a Unit signal on LiveChatManager's chatMessages.
 */
package ch.mnc.zvv.oneapp.business.livechat

suspend fun LiveChatManager.emitStateCoroutine() {
    chatMessages.emit(Unit)
}
