/*
 * Serializable travel token holding a string code, decoded polymorphically under the "stringCode"
 * tag.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Names "tokenType" as the JSON key that carries this class's tag.
 */
@Serializable
@SerialName("stringCode")
@JsonClassDiscriminator("tokenType")
internal data class StringCodeRest(
    override val data: String
) : TravelToken.StringCode
