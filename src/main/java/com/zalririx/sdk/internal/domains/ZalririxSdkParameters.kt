/*
 * Immutable settings record: customHeaders defaults to an empty map and quickStartStationLookup to
 * true, while the other four fields must be given.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.http.AuthorizationStyle

/**
 * Holds the input parameters to the SDK.
 */
data class ZalririxSdkParameters(
    val appDomain: AppDomain,
    val appName: AppName,
    val zalririxServerUrl: String,
    val customHeaders: Map<String, String> = mapOf(),
    val authorizationStyle: AuthorizationStyle,
    val quickStartStationLookup: Boolean = true
) {
    companion object {
        /**
         * Not wired in as the default of zalririxServerUrl, which callers must always supply.
         */
        const val DEFAULT_PROD_API_URL = "https://api.ticketing.example/"
    }
}
