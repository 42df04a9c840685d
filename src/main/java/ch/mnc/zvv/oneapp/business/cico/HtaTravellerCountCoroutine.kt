/*
 * For an HTA payment method, rebuilds companions from the current list, keeping only
 * main-traveller entries and passing dogs and bikes on as counts.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.models.PaymentMethod

/**
 * Updates companions count according to selected [PaymentMethod]
 */
internal suspend fun CicoViewModel2.updateHtaTravellerCounts(method: PaymentMethod?) {
    if (method?.isHTA == true) {
        companionsState.value.let { companions ->
            val mainTraveller = companions.filter { it.isMain }
            // Counted from the list before it is replaced; for example, two dog entries give dogs
            // = 2.
            val dogs = companions.count { it.isDog }
            val bikes = companions.count { it.isBike }
            updateCompanions(mainTraveller, dogs, bikes)
        }
    }
}
