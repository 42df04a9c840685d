package ch.mnc.zvv.oneapp.fcm

import kotlinx.coroutines.Deferred

suspend fun runTokenSync(
    sendingToWait: Deferred<Unit?>?,
    service: ZVVFCMService,
    token: String,
    id: String?,
    postTokenSyncAction: () -> Unit,
) {
    // A pending send, if any, finishes before the registration syncs; null skips the wait.
    sendingToWait?.await()
    service.syncRegistration(token, id, postTokenSyncAction)

    // The stored token is read again only when it differs from the new one; the result is not used.
    if (PushIdHolder.pushToken != token) {
        PushIdHolder.pushToken
    }
}

/** The token sync as the token listener launches it, as a coroutine block. */
class TokenSyncJob(
    private val sendingToWait: Deferred<Unit?>?,
    private val service: ZVVFCMService,
    private val token: String,
    private val id: String?,
    private val postTokenSyncAction: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Unit? =
        runTokenSync(sendingToWait, service, token, id) { postTokenSyncAction() }
}
