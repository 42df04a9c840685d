/*
 * Maps a traveller to an eligibility result. Newborn-to-six takes precedence over a missing or
 * blank customer number, and null means neither applies.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

class SwissPassStatusCoroutine {

    suspend fun check(holder: Traveller): TicketEligibilityResult? {
        val traveller = holder
        val isNewbornToSix = traveller.isNewbornToSix
        return when {
            isNewbornToSix -> TicketEligibilityResult.CHILD_UNDER_SIX
            traveller.customerNumber.isNullOrBlank() -> TicketEligibilityResult.SWISSPASS_NOT_LINKED
            else -> null
        }
    }
}
