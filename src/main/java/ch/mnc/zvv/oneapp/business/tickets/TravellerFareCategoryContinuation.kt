/*
 * Picks one fare warning for a traveller on this multicard, or null; cases are tested in order, so
 * under-six wins first.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

suspend fun MulticardItem.getFareCategoryWarning(traveller: Traveller) = when {
    traveller.isNewbornToSix -> SelectionWarning.CHILD_UNDER_SIX
    traveller.isMain && multicard.halfFare == false -> if (traveller.isReduced()) {
        SelectionWarning.TRAVELLER_AND_DOGS_BIKES_REDUCED
    } else {
        SelectionWarning.DOGS_BIKES_REDUCED
    }
    !traveller.isMain && traveller.isReduced() && multicard.halfFare == false -> SelectionWarning.FULL_FARE_MULTICARD
    else -> null
}
