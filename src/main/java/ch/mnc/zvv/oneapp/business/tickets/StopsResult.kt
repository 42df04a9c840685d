/*
 * Holds the stops of a route: from and to are required, and the two vias are optional.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Stop

data class StopsResult(
    val from: Stop,
    val to: Stop,
    val via: Stop?,
    val via2: Stop?
)
