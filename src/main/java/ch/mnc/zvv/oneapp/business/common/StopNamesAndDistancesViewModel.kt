/*
 * Holds a fixed list of stop names paired with integer distances for a view model.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel

class StopNamesAndDistancesViewModel(
    application: Application,
    val stopNamesAndDistances: List<Pair<String, Int>>
) : BaseViewModel(application) {
}
