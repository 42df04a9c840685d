/*
 * Returns true only when the traveller is Halftax Plus eligible, is not in the newborn-to-six
 * group, and has a usable offer for thisWith's class and period.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.helpers.hasUsableOffer
import ch.mnc.zvv.oneapp.models.Traveller

internal suspend fun swissPassEligibilityCheck(
    traveller: Traveller,
    thisWith: TicketRequester,
    requester: TicketRequester,
): Boolean {
    val halftaxPlusEligible = HalftaxPlusBalanceStore.isHalftaxPlusEligible(traveller)
    // Because && short-circuits, the offer search runs only after both traveller checks pass;
    // byPassenger comes from requester, while the offers come from thisWith.
    return halftaxPlusEligible &&
        !traveller.isNewbornToSix &&
        hasUsableOffer(thisWith.offers as List<ch.mnc.zvv.oneapp.models.NovaOffer>,
            thisWith.travelClass,
            thisWith.period,
            traveller,
            priceLevel = null,
            byPassenger = requester.shouldCheckMatchingPassenger,
        )
}
