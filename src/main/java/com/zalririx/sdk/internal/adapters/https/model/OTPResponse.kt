/*
 * Holds a decoded OTP response: device id, token template and expiry time.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OTPResponse(
    @SerialName("deviceId") val deviceId: String,
    @SerialName("tokenTemplate") val tokenTemplate: String,
    @SerialName("expiresAt") @Serializable(InstantSerializer2::class) val expiresAt: Instant,
)
