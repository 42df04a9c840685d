/*
 * Station data decoded from REST responses, which implements the public Station interface by
 * handing back its own constructor properties from each accessor.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The location and community ids are contextual, so the Json instance decoding this must have
 * serializers for GeoJsonPoint and CommunityId registered.
 */
@Serializable
internal data class StationRest(
    val id: String,
    val name: String,
    @Contextual
    val location: GeoJsonPoint,
    val communities: List<@Contextual CommunityId>,
) : Station {
    override fun id(): String = id
    override fun name(): String = name
    override fun location(): GeoJsonPoint = location
    override fun communities(): List<CommunityId> = communities
}
