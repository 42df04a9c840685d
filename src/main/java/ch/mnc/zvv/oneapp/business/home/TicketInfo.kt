package ch.mnc.zvv.oneapp.business.home

/**
 * How a home list item's ticket is carried, which decides how it shows and what a tap opens:
 * on the SwissPass, as a mobile ticket, as a mobile ticket that must be loaded again before it
 * opens (it is invalid), or as multicard rides.
 */
enum class TicketInfo {
    SWISSPASS,
    MOBILETICKET,
    MOBILETICKETCLICKABLE,
    MULTICARDS,
}
