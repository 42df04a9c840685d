package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * Updates the companions once the traveller setup for the given travellers is done.
 */
suspend fun CicoViewModel2.checkTravellers(travellers: ArrayList<Traveller>, bundle: Bundle) {
    // Checks setup using the last traveller's index. Missing dog and bike counts default to 0.
    if (travellerService.getTravellerSetupDone(travellers.size-1)) {
        updateCompanions(travellers,
            bundle.getInt("BUNDLE_DOGS", 0),
            bundle.getInt("BUNDLE_BIKES", 0)
        )
    }
}
