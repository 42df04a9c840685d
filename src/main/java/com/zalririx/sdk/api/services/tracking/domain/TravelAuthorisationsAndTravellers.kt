/*
 * Pairs a travel authorisation, which may be null, with the travellers on it.
 */
package com.zalririx.sdk.api.services.tracking.domain

interface TravelAuthorisationsAndTravellers {
    val travelAuthorisation: TravelAuthorisation?
    val travellers: List<Traveller>
}
