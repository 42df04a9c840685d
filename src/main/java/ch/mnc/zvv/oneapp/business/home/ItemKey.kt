package ch.mnc.zvv.oneapp.business.home

/**
 * One page of the home drawer's ticket pager: a ticket, or [Logger] for the placeholder page.
 * Keys are equal when their values are, and the pager uses the hash code as the page id.
 */
data class ItemKey(val value: Any)

/** The placeholder page that follows the tickets in the home drawer's pager. */
object Logger
