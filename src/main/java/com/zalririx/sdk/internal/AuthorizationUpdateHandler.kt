package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.TokenAndHeaders
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each token and headers update of a rotating authorization style to the SDK, as its
 * initial values were applied.
 */
internal class AuthorizationUpdateHandler(
    private val impl: ZalririxSdkImpl
) : FlowCollector<TokenAndHeaders> {
    override suspend fun emit(value: TokenAndHeaders) {
        impl.applyTokenAndHeaders(value)
    }
}
