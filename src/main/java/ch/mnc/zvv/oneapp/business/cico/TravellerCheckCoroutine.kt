package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * Updates the companions when their number, all travellers but the main one, is within the limit.
 */
suspend fun CicoViewModel2.checkTravellers(travellers: ArrayList<Traveller>, bundle: Bundle) {
    // Missing dog and bike counts default to 0.
    if (travellerService.isWithinCompanionLimit(travellers.size-1)) {
        updateCompanions(travellers,
            bundle.getInt("BUNDLE_DOGS", 0),
            bundle.getInt("BUNDLE_BIKES", 0)
        )
    }
}
