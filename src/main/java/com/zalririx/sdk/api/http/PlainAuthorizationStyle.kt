/*
 * Authorization style carrying nothing beyond its type.
 */
package com.zalririx.sdk.api.http

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlainAuthorizationStyle(
    @SerialName("type")
    @EncodeDefault
    override val type: String = "plain",
) : AuthorizationStyle
