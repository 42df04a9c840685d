/*
 * Works as a function object whose index selects one of three mappings for the map view model: the
 * selected stop, a label for a stop, or an icon for it.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.business.map.models.StopItem as ClusterStopItem
import p9.f_2.L as appContext

class StopLabelMapper(
    val owner: MapViewModel2,
    val index: Int
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (index) {
            // The input is ignored here. The selected cluster item's stop is used only in DEFAULT
            // mode; in other modes, or when stopLive holds nothing, the stop comes from
            // layersChanged instead.
            0 -> {
                (owner.stopLive.value as ClusterStopItem?)?.let {
                    it.stop?.takeIf {
                        owner.modeLive.value == MapItemType.DEFAULT
                    }
                } ?: (owner.layersChanged.value as ClusterStopItem?)?.stop
            }

            // In DEFAULT mode a stop is labelled as the current location, and in other modes by
            // its name. A null stop gives the not-available text.
            1 -> {
                (it as Stop?)?.let {
                    if (owner.modeLive.value == MapItemType.DEFAULT) {
                        appContext().getString(R.string.search_stop_current_location)
                    } else {
                        it.name
                    }
                } ?: appContext().getString(R.string.map_current_location_not_available)
            }
            else -> {
                (it as Stop?)?.let {
                    // Every index other than 0 and 1 lands here. It returns the current-location
                    // icon in DEFAULT mode, the stop type's icon in other modes, and a pen icon
                    // for null.
                    if (owner.modeLive.value == MapItemType.DEFAULT) {
                        R.drawable.ic_current_location
                    } else {
                        it.type.iconId
                    }
                } ?: R.drawable.ic_pen
            }
        }
    }
}
