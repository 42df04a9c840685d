/*
 * Two DepartureElements count as the same item when their journeyDetailRef is equal, even if other
 * fields differ. Any other pair is compared with equals.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement

public val DepartureElementComparator: (Any, Any) -> Boolean = { oldItem, newItem ->
    if (oldItem is DepartureElement && newItem is DepartureElement) {
        oldItem.journeyDetailRef == newItem.journeyDetailRef
    } else {
        oldItem == newItem
    }
}
