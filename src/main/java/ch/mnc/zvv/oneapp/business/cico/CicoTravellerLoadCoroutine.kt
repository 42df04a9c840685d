/*
 * Emits one traveller: the repository's main traveller, else the given one.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.models.Traveller

internal suspend fun CicoViewModel2.loadTravellerState(mainTraveller: Traveller) {
    companionsState.emit(listOf(travellerRepository.findMainTraveller() ?: mainTraveller))
}
