package com.zalririx.sdk.api.services.tracking.domain

/**
 * The proof of travel that the server issued for a checked-in journey.
 */
interface TravelAuthorisation {
    val additionalInfo: AdditionalInfo
    val metadata: TravelAuthorisationMetadata
    val travelToken: TravelToken
}
