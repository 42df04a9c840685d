/*
 * A traveller is selectable only if not isNewbornToSix and the multicard allows them.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

suspend fun MulticardItem.selectableTraveller(traveller: Traveller): Boolean {
    return !traveller.isNewbornToSix && multicard.isTravellerSelectable(traveller)
}
