package com.zalririx.sdk.api.services.http

import androidx.annotation.Keep

/**
 * A data class representing a template for making ZalriRix API requests.
 *
 * @property url The URL of the API request.
 * @property headers The headers of the API request.
 */
@Keep
data class ZalririxApiRequestTemplate(
    val url: String,
    val headers: Map<String, String>
)
