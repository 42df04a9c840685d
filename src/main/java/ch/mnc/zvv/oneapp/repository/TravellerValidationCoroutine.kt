/*
 * Goes through the merged travellers and, for each one that is not a person with first name, last
 * name and birthdate, runs a write keyed by its uuid. Each write is its own transaction, so a
 * failure leaves earlier writes in place.
 */
package ch.mnc.zvv.oneapp.repository

import androidx.room.util.performSuspending
import ch.mnc.zvv.oneapp.compose.components.MultiActionLambda
import ch.mnc.zvv.oneapp.models.TravellerType

class TravellerValidationCoroutine(private val travellerRepository: TravellerRepository) {
    suspend fun validateTravellers() {
        travellerRepository.getTravellersMerged().forEach { traveller ->
            if (traveller.type == TravellerType.PERSON && !traveller.firstname.isNullOrEmpty() && !traveller.lastname.isNullOrEmpty() && traveller.birthdate != null) {
                // Only skips this traveller; the loop goes on with the next.
                return@forEach
            }

            // write by uuid for every traveller that is not a complete person
            performSuspending(travellerRepository.travellerDao.database, false, true, MultiActionLambda(traveller.uuid, 12))
        }
    }
}
