/*
 * Carries travel authorisation metadata as a kotlinx-serializable data class that implements the
 * public TravelAuthorisationMetadata interface, so the decoded values can be handed out through
 * that interface.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationMetadata
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Serializable

/**
 * The validFrom and validUntil fields are encoded and decoded with InstantSerializer rather than a
 * default serializer. All other fields are plain strings, and only travelAuthorisationExternalId
 * may be null.
 */
@Serializable
internal data class TravelAuthorisationMetadataRest(

    override val checkinStationId: String,
    override val checkinStationName: String,
    override val communityId: String,
    override val description: String,
    override val language: String,
    override val travelAuthorisationExternalId: String?,
    @Serializable(with = InstantSerializer::class) override val validFrom: Instant,
    @Serializable(with = InstantSerializer::class) override val validUntil: Instant,
    override val validityDescription: String,
    override val validityDetails: String,

    ) : TravelAuthorisationMetadata
