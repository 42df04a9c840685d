/*
 * Keeps the user authorization token and its expiry in shared preferences and keeps registered
 * token listeners in step. Saving writes both keys, then passes the token to every listener. An
 * online-state change erases both keys, but only going online clears the listeners. Storage and
 * parsing errors are logged and swallowed.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken

internal class TokenStorage(
    private val sharedPreferencesProvider: ConfigMarker
) : TokenListenerRegistry() {

    override fun notifyTokenChanged(
        token: ZalririxAuthorizationToken,
        expiresAt: Instant
    ) {
        // A token that is not a UserAuthorizationToken throws ClassCastException here, outside
        // saveToken's try.
        saveToken(token as UserAuthorizationToken, expiresAt)
    }

    fun saveToken(token: UserAuthorizationToken, expiresAt: Instant) {
        try {
            // Because apply writes asynchronously, listeners are told before the write reaches
            // disk. If the edit throws, no listener is notified.
            sharedPreferencesProvider.preferences
                .edit()
                .putString("com.zalririx.sdk.auth-token-enc", token.value())
                .putLong("zalririx-sdk-token_expire", expiresAt.toEpochMilli())
                .apply()
            tokenListeners.forEach { listener -> listener.setToken(token) }
            Logger2.debug("TokenStorageImpl", "Saved Auth Info!")
        } catch (t: Throwable) {
            if (Logger2.enabled) {
                Log.e("TokenStorageImpl", "Error saving auth info: ${t.message}", t)
            }
        }
    }

    override fun notifyOnlineState(online: Boolean) {
        try {
            sharedPreferencesProvider.preferences
                .edit()
                .remove("com.zalririx.sdk.auth-token-enc")
                .remove("zalririx-sdk-token_expire")
                .apply()
        } catch (e: Exception) {
            if (Logger2.enabled) {
                Log.e("TokenStorageImpl", "Error removing stored token from storage: ${e.message}", e)
            }
        }
        // This check runs even when the removal failed.
        if (online) {
            tokenListeners.forEach { listener -> listener.clear() }
        }
    }

    /**
     * Returns null when no token is stored or create throws. The expiry key is not read here.
     */
    override fun getToken(): UserAuthorizationToken? {
        return try {
            sharedPreferencesProvider.preferences
                .getString("com.zalririx.sdk.auth-token-enc", null)
                ?.let { UserAuthorizationToken.create(it) }
        } catch (t: Throwable) {
            if (Logger2.enabled) {
                Log.e("TokenStorageImpl", "Error Loading Token: ${t.message}", t)
            }
            null
        }
    }
}
