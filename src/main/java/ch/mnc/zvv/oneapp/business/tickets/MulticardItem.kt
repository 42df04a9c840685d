/*
 * Wraps a multicard as a list item, and toString reports it under the Multicard label.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Multicard

data class MulticardItem(val multicard: Multicard) : CicoBase() {
    override fun toString(): String = "Multicard(multicard=$multicard)"
}
