package com.zalririx.sdk.api

import android.content.Context

import com.zalririx.sdk.internal.OidcTokenStorageImpl
import com.zalririx.sdk.internal.PreferencesStore
import com.zalririx.sdk.internal.TokenStorage

/**
 * Detects the right authorization style by looking at already available tokens.
 */
fun Context.useAccessTokenAuthStyle(): Boolean {
    // Both token storages below read from this one preferences store.
    val preferencesStore = PreferencesStore(this)
    val token = TokenStorage(preferencesStore).getToken()
    // A present access token wins, giving false.
    val accessToken = OidcTokenStorageImpl(preferencesStore).getToken()

    // Only a stored token without an access token selects this style.
    return token != null && accessToken == null
}
