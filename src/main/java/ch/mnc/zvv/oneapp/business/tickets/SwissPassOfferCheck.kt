/*
 * Finds the first reason a traveller can't get a SwissPass offer, checking in a fixed order: the
 * child-under-six group, then Halftax Plus eligibility, then the SwissPass offer search.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.helpers.filterOffersForPeriod
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.Traveller

// Returns null when nothing prevents the traveller from getting the offer.
suspend fun swissPassOfferCheck(
    traveller: Traveller,
    thisWith: TicketRequester,
    requester: TicketRequester,
) : TicketEligibilityResult? {
    // Age is checked first, so a young child gets CHILD_UNDER_SIX even when they are also not
    // Halftax Plus eligible.
    if (traveller.isNewbornToSix) {
        return TicketEligibilityResult.CHILD_UNDER_SIX
    }

    val halftaxPlusEligible = HalftaxPlusBalanceStore.isHalftaxPlusEligible(traveller)
    if (!halftaxPlusEligible) {
        return TicketEligibilityResult.HALFTAX_PLUS_NOT_AVAILABLE
    }

    // The offer search runs only for travellers who receive on SwissPass and when the requester
    // does not check matching passengers; in every other case the check passes.
    if (traveller.receiveOnSwisspassOffer) {
        if (!requester.shouldCheckMatchingPassenger) {
            // Offers are narrowed to thisWith's class and period for this traveller with no price
            // level, and at least one must be carried on SwissPass; an empty result returns
            // NO_SWISSPASS_OFFER.
            val hasUsableSwissPassOffer =
                filterOffersForPeriod(thisWith.offers as List<ch.mnc.zvv.oneapp.models.NovaOffer>,
                    thisWith.travelClass,
                    thisWith.period,
                    traveller,
                    null,
                ).any { offer ->
                    offer.carrierMedium == Medium.SWISSPASS
                }
            if (!hasUsableSwissPassOffer) {
                return TicketEligibilityResult.NO_SWISSPASS_OFFER
            }
        }
    }
    return null
}
