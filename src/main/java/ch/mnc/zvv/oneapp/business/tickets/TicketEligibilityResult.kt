package ch.mnc.zvv.oneapp.business.tickets

/** Why a traveller can't get a ticket offer; null stands for no obstacle. */
enum class TicketEligibilityResult {
    CHILD_UNDER_SIX,
    HALFTAX_PLUS_NOT_AVAILABLE,
    NO_SWISSPASS_OFFER,
    SWISSPASS_NOT_LINKED,
}
