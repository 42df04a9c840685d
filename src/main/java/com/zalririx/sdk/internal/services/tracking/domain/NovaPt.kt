/*
 * Serializable record implementing AdditionalInfo.NovaPt, whose three properties are overridden
 * directly by its constructor fields, so no accessor methods are needed.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("novaPt")
internal data class NovaPt(
    override val fqCode: String,
    override val novaTicketId: String,
    override val originalSystem: String
) : AdditionalInfo.NovaPt
