/*
 * Waits for map loading, then selects the result's stop; a null result does nothing.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.models.Stop

internal suspend fun MapActivity.showStopOnMap(result: Pair<SearchRequestType, Stop>?) {
    loadMapJob.join()

    result?.let { (_, selectedStop) ->
        MapActivity.selectStop(this, selectedStop)
    }
}
