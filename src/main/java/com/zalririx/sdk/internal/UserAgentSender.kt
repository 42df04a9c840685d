package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.domains.UserAgentFactory

internal class UserAgentSender(private val input: AuthorizedApiClient) {
    suspend fun send(): Outcome<Unit, ErrorResponseInternal> {
        // The user agent is built from the context and SDK parameters on each send.
        return input.service.sendUserAgent(userAgent = UserAgentFactory.userAgent(input.context, input.zalririxSdkParameters).value)
    }
}
