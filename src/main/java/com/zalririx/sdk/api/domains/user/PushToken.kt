/*
 * Serializable push token; platform defaults to "fcm", and EncodeDefault keeps that default in the
 * output.
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PushToken @JvmOverloads constructor(
    val token: String,
    @EncodeDefault
    val platform: String = "fcm"
)
