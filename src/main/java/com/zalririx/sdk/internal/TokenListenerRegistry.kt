/*
 * Keeps authorization listeners in a synchronized list and leaves token access and change
 * notification to subclasses.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import java.util.Collections

/**
 * Holds all the registered token listeners.
 */
@Suppress("PrivatePropertyName")
internal abstract class TokenListenerRegistry {
    @JvmField
    val tokenListeners: MutableList<AuthorizationListener> =
        Collections.synchronizedList(mutableListOf<AuthorizationListener>())

    fun addTokenListener(tokenListener: AuthorizationListener) {
        // Locks on the list's own monitor, so this add cannot interleave with the copy made in
        // getTokenListeners.
        synchronized(tokenListeners) {
            tokenListeners.add(tokenListener)
        }
    }

    abstract fun notifyOnlineState(isOnline: Boolean)
    abstract fun notifyTokenChanged(
        value: ZalririxAuthorizationToken, instant: Instant
    )

    abstract fun getToken(): ZalririxAuthorizationToken?

    fun getTokenListeners(): MutableList<AuthorizationListener> {
        synchronized(tokenListeners) {
            // Returns a copy, so callers can iterate without holding the lock, and changes to the
            // copy do not affect the registry.
            return Collections.synchronizedList(tokenListeners.toMutableList())
        }
    }
}
