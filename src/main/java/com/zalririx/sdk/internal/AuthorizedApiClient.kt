package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.UserAgentFactory
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import retrofit2.Retrofit

internal class AuthorizedApiClient(
    context: Context,
    authorizedV1WithoutClock: Retrofit,
    /**
     * Access to the Sdk settings
     */
    internal val zalririxSdkParameters: ZalririxSdkParameters
) : InfoDataSource {

    internal val context: Context = context

    /**
     * Created once per client from the Retrofit instance that has no clock.
     */
    internal val service: InfoApi = authorizedV1WithoutClock.create(InfoApi::class.java)

    /**
     * The server's info, asked for with this app's user agent.
     */
    internal suspend fun info() = service.getInfo(UserAgentFactory.userAgent(context, zalririxSdkParameters).value)

}
