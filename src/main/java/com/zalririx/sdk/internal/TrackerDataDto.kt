/*
 * Holds a tracker as TrackerDataDtoSerializer decodes it and converts it to the TrackerData domain
 * model. When the tickets list is present, toTrackerData builds one travel authorisation with one
 * traveller per ticket, and it picks each field by the concrete type of the ticket's data. When
 * tickets is absent, it reuses travelAuthorisationsAndTravellers as decoded. Absent strings are
 * filled with the literal "MISSING". The other tracker fields pass through unchanged, except
 * clientOptions.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption as ClientOption
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.api.services.tracking.domain.ImageTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaDVTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaTicketData
import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.Uic918_3TicketData
import com.zalririx.sdk.internal.services.tracking.domain.BarcodeRest
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.Empty
import com.zalririx.sdk.internal.services.tracking.domain.ImageRest
import com.zalririx.sdk.internal.services.tracking.domain.NovaPt
import com.zalririx.sdk.internal.services.tracking.domain.StringCode
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeRest
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationMetadataRest
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationRest
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationsAndTravellersRest
import com.zalririx.sdk.internal.services.tracking.domain.User
import com.zalririx.sdk.internal.services.tracking.domain.toFareType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Both tickets and travelAuthorisationsAndTravellers are nullable, but toTrackerData needs at
 * least one of them to be non-null. The clientOptions set may contain null entries, and
 * toTrackerData drops them.
 */
@Serializable(with = TrackerDataDtoSerializer::class)
internal data class TrackerDataDto(
    val id: TrackerId,
    val communityId: CommunityIdRest?,
    val checkedInAt: Instant,
    val checkInStationId: String,
    val checkInStationName: String?,
    val tickets: List<@Contextual Ticket>?,
    val beaconScanning: BeaconScanning?,
    val externalData: Map<String, String>?,
    val clientOptions: Set<@Serializable(with = TrackerClientOptionSerializer::class) ClientOption?>?,
    val checkedOutAt: Instant?,
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest>?
) {

    /**
     * Each ticket's data is matched against five types, and any other subtype throws
     * NoWhenBranchMatchedException, so no partial result comes back. If tickets is null,
     * travelAuthorisationsAndTravellers must be non-null, or the !! throws NullPointerException.
     */
    fun toTrackerData(): TrackerData {
        // These locals copy the properties, and id is renamed trackingId for the TrackerData built
        // at the end.
        val trackingId = id
        val communityId = communityId
        val checkedInAt = checkedInAt
        val checkInStationId = checkInStationId
        val checkInStationName = checkInStationName
        // Traveller names come from userData for image, NovaDV and Uic918_3 tickets. Nova and
        // string-code tickets carry no names, so all three values are null.
        val travelAuthorisationsAndTravellers = tickets?.map { ticket ->
            val (firstName, lastName, dateOfBirth) = when (val data = ticket.ticketData()) {
                is ImageTicketData -> with(data.userData()) { Triple(firstName(), lastName(), dateOfBirth()) }
                is NovaDVTicketData -> with(data.userData()) { Triple(firstName(), lastName(), dateOfBirth()) }
                is Uic918_3TicketData -> with(data.userData()) { Triple(firstName(), lastName(), dateOfBirth()) }
                is NovaTicketData, is StringCodeTicketData -> Triple(null, null, null)
                else -> throw NoWhenBranchMatchedException()
            }
            // additionalInfo is NovaPt for NovaDV data and StringCode for string-code data, with
            // "MISSING" in place of absent ids; every other type gives null, which becomes Empty.
            // The station name falls back from the ticket's own name to the tracker's, then to
            // "MISSING". The travel token is an image, a barcode (qr_code for both Nova types,
            // aztec_code for Uic918_3), or the string-code rows joined with ", ", so rows A and B
            // give "A, B". The single traveller gets the id "MISSING" and a fare type derived from
            // fareTypeDisplayName.
            TravelAuthorisationsAndTravellersRest(
                travelAuthorisation = TravelAuthorisationRest(
                    additionalInfo = when (val data = ticket.ticketData()) {
                        is ImageTicketData -> null
                        is NovaDVTicketData -> NovaPt(
                            fqCode = data.fqCode(),
                            novaTicketId = data.novaTicketId() ?: "MISSING",
                            originalSystem = "MISSING"
                        )

                        is NovaTicketData -> null
                        is StringCodeTicketData -> StringCode(
                            shortCode = data.shortCode() ?: "MISSING"
                        )

                        is Uic918_3TicketData -> null
                        else -> throw NoWhenBranchMatchedException()
                    } ?: Empty,
                    metadata = TravelAuthorisationMetadataRest(
                        checkinStationId = checkInStationId,
                        checkinStationName = when (val data = ticket.ticketData()) {
                            is ImageTicketData -> data.checkInStationName()
                            is NovaDVTicketData -> data.checkInStationName()
                            is NovaTicketData -> null
                            is StringCodeTicketData -> null
                            is Uic918_3TicketData -> data.checkInStationName()
                            else -> throw NoWhenBranchMatchedException()
                        } ?: checkInStationName ?: "MISSING",
                        communityId = communityId?.value ?: "MISSING",
                        description = ticket.description() ?: "MISSING",
                        language = ticket.language(),
                        travelAuthorisationExternalId = null,
                        validFrom = ticket.validFrom(),
                        validUntil = ticket.validUntil(),
                        validityDescription = ticket.validityDescription() ?: "MISSING",
                        validityDetails = ticket.validityDetails() ?: "MISSING"
                    ),
                    travelToken = when (val data = ticket.ticketData()) {
                        is ImageTicketData -> ImageRest(
                            data = data.data(),
                            mimeType = data.mimeType()
                        )

                        is NovaDVTicketData -> BarcodeRest(
                            data = data.data(),
                            barcodeType = "qr_code"
                        )

                        is NovaTicketData -> BarcodeRest(
                            data = data.data() ?: "MISSING",
                            barcodeType = "qr_code"
                        )

                        is StringCodeTicketData -> StringCodeRest(
                            data = data.rows()?.joinToString() ?: "MISSING"
                        )

                        is Uic918_3TicketData -> BarcodeRest(
                            data = data.data(),
                            barcodeType = "aztec_code"
                        )
                        else -> throw NoWhenBranchMatchedException()
                    },
                    type = "blank"
                ),
                travellers = listOf(
                    User(
                        id = "MISSING",
                        passes = ticket.passes(),
                        classLevel = ticket.classLevel(),
                        dateOfBirth = dateOfBirth,
                        fareType = ticket.fareTypeDisplayName().toFareType(),
                        fareTypeDisplayName = ticket.fareTypeDisplayName(),
                        firstName = firstName,
                        lastName = lastName,
                        requiresAdditionalCheck = ticket.requiresAdditionalCheck()
                    )
                )
            )
        } ?: this.travelAuthorisationsAndTravellers!!

        // clientOptions loses its null entries and becomes an empty list when absent, so {A, null}
        // gives [A]. The other fields are copied as they are.
        return TrackerData(
            id = trackingId,
            communityId = communityId,
            checkedInAt = checkedInAt,
            checkInStationId = checkInStationId,
            checkInStationName = checkInStationName,
            travelAuthorisationsAndTravellers = travelAuthorisationsAndTravellers,
            beaconScanning = beaconScanning,
            externalData = externalData,
            clientOptions = clientOptions?.filterNotNull()?.toList() ?: emptyList(),
            checkedOutAt = checkedOutAt
        )
    }
}
