/*
 * Tells registered listeners whether the user is authorized, deriving the state from the
 * subclass's getToken and getSession. setToken and clear both lead to notifyAuthStateChanged. It
 * notifies pendingListeners and then, through dispatchAuthState, authListeners, each time with a
 * freshly computed state. notifyListener remembers the last state sent to each listener and only
 * launches a callback on the main dispatcher when the kind of state changes.
 */
package com.zalririx.sdk.internal

import callbacks.StateChangeListener
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue

internal abstract class AuthStateNotifier(
    internal val unauthorizedContext: UnauthorizedContext,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) : AuthorizationListener {
    val authListeners = ConcurrentLinkedQueue<StateChangeListener>()
    val pendingListeners = ConcurrentLinkedQueue<StateChangeListener>()
    /**
     * A plain HashMap, written only in notifyListener. Both notify methods call notifyListener
     * while holding lock.
     */
    private val lastStates = HashMap<StateChangeListener, AuthState>()
    internal val lock = Any()

    fun dispatchAuthState(){
        synchronized(lock) {
            val authState = if (getToken() != null) {
                AuthState.Authorized(getSession())
            } else {
                AuthState.Unauthorized(unauthorizedContext)
            }
            authListeners.forEach { listener ->
                notifyListener(authState, listener)
            }
        }
    }

    abstract fun getSession(): Session

    abstract fun getToken(): ZalririxAuthorizationToken?

    fun notifyAuthStateChanged() {
        synchronized(lock) {
            val authState = if (getToken() != null) {
                AuthState.Authorized(getSession())
            } else {
                AuthState.Unauthorized(unauthorizedContext)
            }
            pendingListeners.forEach { listener ->
                notifyListener(authState, listener)
            }
        }
        // Runs after the first lock is released, then takes it again and recomputes the state. A
        // listener present in both queues is still called at most once per change, because
        // lastStates already records what it was sent.
        dispatchAuthState()
    }

    internal fun notifyListener(
        authState: AuthState,
        listener: StateChangeListener,
    ) {
        when (authState) {
            is AuthState.Authorized -> {
                // Only the kind is compared. A listener with no entry (null) is always notified,
                // while Authorized followed by Authorized with a different session sends nothing.
                if (lastStates[listener] !is AuthState.Authorized) {
                    sdkScope.launch(dispatcherProvider.main()) {
                        listener(authState)
                    }
                    // The state is recorded at once, before the launched callback runs on the main
                    // dispatcher, so later checks see it even if the callback is still pending.
                    lastStates[listener] = authState
                }
            }
            else -> {
                if (lastStates[listener] !is AuthState.Unauthorized) {
                    sdkScope.launch(dispatcherProvider.main()) {
                        listener(authState)
                    }
                    lastStates[listener] = authState
                }
            }
        }
    }

    /**
     * The passed token is not used; the state is recomputed from getToken.
     */
    override fun setToken(token: ZalririxAuthorizationToken) {
        notifyAuthStateChanged()
    }

    override fun clear() {
        notifyAuthStateChanged()
    }

    /**
     * The last state each listener was told of.
     */
    val lastAuthStates: HashMap<StateChangeListener, AuthState>
        get() = lastStates
}
