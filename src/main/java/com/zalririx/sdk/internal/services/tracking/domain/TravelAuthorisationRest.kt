/*
 * Kotlinx-serializable implementation of the public TravelAuthorisation interface, holding
 * metadata as the concrete TravelAuthorisationMetadataRest type.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisation
import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.Serializable

/**
 * Besides the overridden properties, type is a plain string field that is serialized alongside
 * them.
 */
@Serializable
internal data class TravelAuthorisationRest(
    override val additionalInfo: AdditionalInfo,
    override val metadata: TravelAuthorisationMetadataRest,
    override val travelToken: TravelToken,
    val type: String
) : TravelAuthorisation
