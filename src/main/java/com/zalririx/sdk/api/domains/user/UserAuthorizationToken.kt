/*
 * Wraps a user token, serialized under the key "token", that cannot be blank and is read back
 * through value().
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Token that authorizes a user to use the SDK
 */
@Serializable
public data class UserAuthorizationToken private constructor(
    @SerialName("token")
    private val value: String
) : ZalririxAuthorizationToken {
    /**
     * A blank or whitespace-only token, such as "  ", throws IllegalArgumentException here.
     */
    init {
        requireNotNull(value)
        require(value.isNotBlank()) { "Argument should not be empty" }
    }

    override fun value(): String = value

    public companion object {
        @JvmStatic
        public fun create(value: String): UserAuthorizationToken = UserAuthorizationToken(value)
    }
}
