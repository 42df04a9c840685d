package com.zalririx.sdk.api.http

import com.zalririx.sdk.api.CustomHeader
import kotlinx.serialization.Serializable

/**
 * Token value and additional custom headers for a [RotatingAuthorizationStyle].
 * Only header names defined by [CustomHeader] are accepted.
 */
@Serializable
data class TokenAndHeaders(val token: String? = null, val headers: Map<String, String> = emptyMap()) {
    init {
        val customHeaderNames = CustomHeader.values().map { it.headerValue }
        val invalidHeaderNames = headers.keys - customHeaderNames
        // Throws IllegalStateException if any key is not exactly a CustomHeader headerValue. The
        // match is case-sensitive, and an empty map always passes.
        check(invalidHeaderNames.isEmpty()) {
            "Invalid header name(s) $invalidHeaderNames not in $customHeaderNames"
        }
    }

    companion object {
        const val tokenHeaderName = "accesstoken"

        val empty = TokenAndHeaders(null)
    }
}
