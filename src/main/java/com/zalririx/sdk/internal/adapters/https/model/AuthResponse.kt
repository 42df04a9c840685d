/*
 * Models the JSON body holding a user authorization token and its expiry, both converted by custom
 * serializers and read from the fields token and expiresAt.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.UserAuthorizationTokenSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    @Serializable(with = UserAuthorizationTokenSerializer::class)
    @SerialName("token")
    val token: UserAuthorizationToken,
    @Serializable(with = InstantSerializer2::class)
    @SerialName("expiresAt")
    val expiresAt: Instant,
)
