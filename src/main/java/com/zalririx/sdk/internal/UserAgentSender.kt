/*
 * Requests the service info and returns the raw Retrofit response. Each call sends a user agent
 * built from the client's context and SDK parameters.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.domains.UserAgentFactory
import com.zalririx.sdk.internal.adapters.json.InfoRest
import retrofit2.Response

internal class UserAgentSender(private val input: AuthorizedApiClient) {
    suspend fun send(): Response<InfoRest> {
        return input.service.getInfo(userAgent = UserAgentFactory.userAgent(input.context, input.zalririxSdkParameters).value)
    }
}
