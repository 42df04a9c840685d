package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.TrackerClientOptionSerializer
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationsAndTravellersRest
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * checkedOutAt, beaconScanning and externalData may be absent or null in the payload and pass
 * through to the domain as null. Any other missing non-null field makes decoding fail.
 */
@Serializable
internal data class TrackerDataRest internal constructor(
    val id: String,
    @Contextual
    val communityId: CommunityId,
    @Serializable(with = InstantSerializer::class)
    val checkedInAt: Instant,
    @Serializable(with = InstantSerializer::class)
    val checkedOutAt: Instant?,
    val checkInStationId: String,
    val checkInStationName: String,
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest>,
    val clientOptions: Set<@Serializable(with = TrackerClientOptionSerializer::class) TrackerClientOption?>?, // null will be transformed to empty list
    val beaconScanning: BeaconScanning?,
    val owned: Boolean,
    val externalData: Map<String, String>?,
) {
    /**
     * Arguments are passed by position, so checkInStationId and checkInStationName, both Strings,
     * would swap silently if TrackerData's parameter order changed. Client options become a list:
     * the set {A, null} gives [A], and a null set gives [].
     */
    fun toDomain() = TrackerData(
        TrackerId.create(value = id),
        communityId,
        checkedInAt,
        checkInStationId,
        checkInStationName,
        travelAuthorisationsAndTravellers,
        beaconScanning,
        externalData,
        // unknown options arrive as null elements and are dropped
        clientOptions?.filterNotNull()?.toList() ?: emptyList(),
        checkedOutAt,
    )
}
