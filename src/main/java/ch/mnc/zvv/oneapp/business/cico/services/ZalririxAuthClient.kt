/*
 * Serves as the auth state callback. Each AuthState updates session and unauthorizedContext and
 * completes a one-shot signal, which awaitAuthorized and lifecycleJob expose. After the first
 * state the signal stays complete, and later states only update the fields. A sessionCallback set
 * beforehand is called on the next Authorized state and then dropped.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

class ZalririxAuthClient : (AuthState) -> Unit {
    private companion object {
        const val TIMEOUT_MS = 30_000L
        val UnitResult = Unit
    }

    /**
     * Completes only once; later complete calls leave it unchanged.
     */
    private val authSignal = CompletableDeferred<Unit>()

    // The same signal, for callers that only wait for it to complete.
    val lifecycleJob: kotlinx.coroutines.Job get() = authSignal

    var unauthorizedContext: UnauthorizedContext? = null
    var session: Session? = null
    /**
     * One-shot: invoked with the new session on an Authorized state, then cleared. It must be set
     * again to observe a later one.
     */
    var sessionCallback: ((Session?) -> Unit)? = null

    // Waits for the first auth state; false if none arrives before the timeout.
    suspend fun awaitAuthorized(): Boolean {
        // Also returns true when the first state is Unauthorized, since both branches complete the
        // signal. Check session to tell the two cases apart.
        return withTimeoutOrNull(TIMEOUT_MS) { authSignal.await(); UnitResult } != null
    }

    override fun invoke(authState: AuthState) {
        when (authState) {
            is AuthState.Unauthorized -> {
                // Cleared so that session reads null while unauthorized.
                session = null
                unauthorizedContext = authState.getUnauthorizedContext()
                UnitResult.also { authSignal.complete(UnitResult) }
            }
            is AuthState.Authorized -> {
                UnitResult
                    .also { _ -> unauthorizedContext = null }
                    .also { _ -> session = authState.getSession() }
                    .also { _ -> authSignal.complete(UnitResult) }
                    .also { _ ->
                        sessionCallback?.let { callback ->
                            callback(session)
                            sessionCallback = null
                        }
                    }
            }
        }
    }
}
