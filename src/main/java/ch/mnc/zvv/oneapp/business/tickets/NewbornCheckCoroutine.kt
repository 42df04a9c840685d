/*
 * Returns true unless the traveller's isNewbornToSix flag is set.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

class NewbornCheckCoroutine {

    suspend fun check(traveller: Traveller): Boolean {
        return !traveller.isNewbornToSix
    }
}
