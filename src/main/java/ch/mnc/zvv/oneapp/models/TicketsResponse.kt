package ch.mnc.zvv.oneapp.models

/**
 * Only multicard may be null; the other three fields are always set.
 */
data class TicketsResponse(
    val phoneNumberTokenObsolete: Boolean,
    val pmethod: String,
    val tickets: List<Ticket>,
    val multicard: Multicard?,
    /**
     * False while the backend is still issuing the order's tickets; an answer without it counts
     * as complete.
     */
    val isComplete: Boolean? = null
)
