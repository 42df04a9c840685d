/*
 * Suspending extension that emits a Unit signal on LiveChatManager's chatEvents.
 */
package ch.mnc.zvv.oneapp.business.livechat

suspend fun LiveChatManager.emitChatCoroutine() {
    chatEvents.emit(Unit)
}
