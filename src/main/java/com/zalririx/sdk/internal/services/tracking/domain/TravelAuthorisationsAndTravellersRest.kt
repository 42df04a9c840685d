/*
 * Serializable implementation of the public TravelAuthorisationsAndTravellers interface that pairs
 * an optional travel authorisation with its list of travellers.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.TravellerListSerializer
import kotlinx.serialization.Serializable

/**
 * The travelAuthorisation field may be null, and the List<Traveller> field is encoded and decoded
 * by TravellerListSerializer rather than the default list serializer.
 */
@Serializable
internal data class TravelAuthorisationsAndTravellersRest(
    override val travelAuthorisation: TravelAuthorisationRest?,
    @Serializable(TravellerListSerializer::class)
    override val travellers: List<Traveller>
) : TravelAuthorisationsAndTravellers
