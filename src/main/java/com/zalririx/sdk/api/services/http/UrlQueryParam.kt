package com.zalririx.sdk.api.services.http

import androidx.annotation.Keep

/**
 * This class represents a URL query parameter.
 *
 * @property name The name of the query parameter.
 * @property value The value of the query parameter.
 */
@Keep
data class UrlQueryParam(val name: String, val value: String)
