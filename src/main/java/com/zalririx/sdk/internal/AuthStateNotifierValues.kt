package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.authentication.AuthState

/**
 * The notifier's token and session as properties, as ZalririxSdkImpl reads them.
 */
internal val AuthStateNotifier.token
    get() = getToken()

internal val AuthStateNotifier.session: Session
    get() = getSession()

/**
 * The SDK's current authentication state, as its own members read it.
 */
internal val ZalririxSdkImpl.currentAuthState: AuthState
    get() = getCurrentAuthState()
