package ch.mnc.zvv.oneapp.business.livechat

/**
 * isActive must not be null, or the !! throws before anything is emitted.
 */
suspend fun LiveChatManager.emitActiveCoroutine(isActive: Boolean?) {
    chatStatus.emit(isActive!!)
    // Also notify the message listeners while a chat is active
    if (isActive) chatMessages.emit(Unit)
}
