/*
 * Suspends while forwarding each update from a rotating authorization style to a handler built on
 * the SDK implementation.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle

internal class AuthorizationUpdateCollector(
    private val style: AuthorizationStyle,
    private val impl: ZalririxSdkImpl
) {
    suspend operator fun invoke() {
        // Throws ClassCastException when the style is not rotating.
        val applicable = style as RotatingAuthorizationStyle
        applicable.updates.collect(AuthorizationUpdateHandler(impl))
    }
}
