/*
 * Keeps one OIDC access token both in memory and in shared preferences, and forwards changes to
 * registered token listeners. Saving sets the memory copy first, then writes five preference
 * entries and pushes the token to every listener. Reading prefers the memory copy and falls back
 * to rebuilding the token from preferences. The online-state callback wipes both copies and, when
 * online, also clears the listeners.
 */
package com.zalririx.sdk.internal

import androidx.core.content.edit
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken

internal class OidcTokenStorageImpl(
    private val sharedPreferencesProvider: ConfigMarker,
) : TokenListenerRegistry() {

    private var cachedToken: OpenIdConnectAccessToken? = null

    override fun notifyTokenChanged(token: ZalririxAuthorizationToken, expiresAt: Instant) {
        // The incoming token is cast to OpenIdConnectAccessToken, so any other token type throws a
        // ClassCastException here.
        saveAuthInfo(token as OpenIdConnectAccessToken, expiresAt)
    }

    override fun notifyOnlineState(isOnline: Boolean) {
        // A failed removal is only logged, and the cache is still cleared below.
        try {
            removeStoredToken()
        } catch (e: Throwable) {
            Logger2.e(TAG, "Error removing stored token from storage: ${e.message}", e)
        }
        cachedToken = null

        if (isOnline) getTokenListeners().forEach { it.clear() }
    }

    fun saveAuthInfo(token: OpenIdConnectAccessToken, expiresAt: Instant) {
        Logger2.d(TAG, "saveAuthInfo expiresAt=${token.expiresAt.toEpochMilli()}")
        // The cache is set before persisting, so if the write or a listener call fails, the token
        // stays in memory while storage and listeners may lag behind.
        cachedToken = token
        try {
            persistToken(token)
            getTokenListeners().forEach { it.setToken(token) }
        } catch (e: Throwable) {
            Logger2.e(TAG, "Error saving auth info: ${e.message}", e)
        }
    }

    fun persistToken(token: OpenIdConnectAccessToken) {
        sharedPreferencesProvider.preferences.edit {
            putString(PREFERENCES_KEY_ACCESS_TOKEN, token.accessToken)
            putString(PREFERENCES_KEY_REFRESH_TOKEN, token.refreshToken)
            putString(PREFERENCES_KEY_SCOPE, token.scope)
            putString(PREFERENCES_KEY_TYPE, token.type)
            putLong(PREFERENCES_KEY_EXPIRES_AT_EPOCH_MILLI, token.expiresAt.toEpochMilli())
        }
        Logger2.d(TAG, "token persisted to shared preferences")
    }

    fun removeStoredToken() {
        sharedPreferencesProvider.preferences.edit {
            remove(PREFERENCES_KEY_ACCESS_TOKEN)
            remove(PREFERENCES_KEY_REFRESH_TOKEN)
            remove(PREFERENCES_KEY_SCOPE)
            remove(PREFERENCES_KEY_TYPE)
            remove(PREFERENCES_KEY_EXPIRES_AT_EPOCH_MILLI)
        }
    }

    fun readStoredToken(): OpenIdConnectAccessToken? {
        val preferences = sharedPreferencesProvider.preferences
        // Only the access-token key decides presence. If another string entry is missing, its !!
        // throws, and getToken catches that and returns null. A missing expiry reads as 0, the
        // epoch itself.
        if (!preferences.contains(PREFERENCES_KEY_ACCESS_TOKEN)) return null

        return OpenIdConnectAccessToken(
            accessToken = preferences.getString(PREFERENCES_KEY_ACCESS_TOKEN, null)!!,
            refreshToken = preferences.getString(PREFERENCES_KEY_REFRESH_TOKEN, null)!!,
            scope = preferences.getString(PREFERENCES_KEY_SCOPE, null)!!,
            type = preferences.getString(PREFERENCES_KEY_TYPE, null)!!,
            expiresAt = Instant.ofEpochMilli(preferences.getLong(PREFERENCES_KEY_EXPIRES_AT_EPOCH_MILLI, 0L)),
        )
    }

    override fun getToken(): OpenIdConnectAccessToken? {
        // Once a token is cached, preferences are not read again until saveAuthInfo or
        // notifyOnlineState replaces or clears it.
        if (cachedToken != null) {
            Logger2.d(TAG, "loadToken from memory")
            return cachedToken
        }

        Logger2.d(TAG, "loadToken from shared preferences")
        try {
            // When nothing is stored, null is cached, so the next call reads preferences again.
            cachedToken = readStoredToken()
            return cachedToken
        } catch (e: Throwable) {
            Logger2.e(TAG, "Error loading token: ${e.message}", e)
            return null
        }
    }

    private companion object {
        const val TAG = "OIDCTokenStorageImpl"
        const val PREFERENCES_KEY_ACCESS_TOKEN = "com.zalririx.sdk.oidc.access"
        const val PREFERENCES_KEY_REFRESH_TOKEN = "com.zalririx.sdk.oidc.refresh"
        const val PREFERENCES_KEY_SCOPE = "com.zalririx.sdk.oidc.scope"
        const val PREFERENCES_KEY_TYPE = "com.zalririx.sdk.oidc.type"
        const val PREFERENCES_KEY_EXPIRES_AT_EPOCH_MILLI = "com.zalririx.sdk.oidc.expiresAtEpochMilli"
    }
}
