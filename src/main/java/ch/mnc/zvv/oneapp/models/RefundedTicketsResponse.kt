/*
 * Wraps the list of refunded Leistungs ids from a response.
 */
package ch.mnc.zvv.oneapp.models

data class RefundedTicketsResponse(
    val refundedLeistungsIds: List<String>,
)
