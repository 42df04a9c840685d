/*
 * Handles taps on the map's buttons by branching on the action code it was built with. Each branch
 * runs only when the fragment's host is a MapActivity. It first stores the map's current camera
 * position in previousCameraPosition and refreshes the view model's map data. Codes 0 and 1 launch
 * the trip search as a destination or an origin request. Code 2 opens MapZonesStopsActivity with
 * the found stops, and every other code opens it with the routes of the first tariff entry.
 */
package ch.mnc.zvv.oneapp.business.map

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop

/**
 * action is matched against offsets from DEFAULT_ACTION, and MapFromToButtonsFragment passes 0 to
 * 3.
 */
class MapButtonClickListener(private val fragment: MapFromToButtonsFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            MapFromToButtonsFragment.DEFAULT_ACTION -> {
                val activity = fragment.activity as? MapActivity
                activity?.let {
                    // The camera position is taken at the moment of the tap, before anything is
                    // launched.
                    it.previousCameraPosition = it.googleMap.cameraPosition
                    it.viewModel.refreshMapData()
                    it.tripLauncher.launch(Pair(SearchRequestType.MAP_DESTINATION_REQUEST, null))
                }
            }

            MapFromToButtonsFragment.DEFAULT_ACTION + 1 -> {
                val activity = fragment.activity as? MapActivity
                activity?.let {
                    it.previousCameraPosition = it.googleMap.cameraPosition
                    it.viewModel.refreshMapData()
                    it.tripLauncher.launch(Pair(SearchRequestType.MAP_ORIGIN_REQUEST, null))
                }
            }

            MapFromToButtonsFragment.DEFAULT_ACTION + 2 -> {
                val activity = fragment.activity as? MapActivity
                activity?.let {
                    it.previousCameraPosition = it.googleMap.cameraPosition
                    it.viewModel.refreshMapData()
                    // Nothing opens when stopsResultLive is null or empty.
                    it.viewModel.stopsResultLive.value?.let { stops ->
                        if (stops.isNotEmpty()) {
                            val selectedStop: Stop? = it.viewModel.selectedStopMerged.value
                            val intent = Intent(it, MapZonesStopsActivity::class.java)
                            // The keys "stops", "selected stop" and "title stops" must match what
                            // MapZonesStopsActivity reads. The title is formatted with the
                            // selected stop's name, which may be null.
                            val bundle = bundleOf(
                                "stops" to stops,
                                "selected stop" to selectedStop,
                                "title stops" to it.getString(R.string.ticket_shop_short_distance_title, it.viewModel.selectedStopMerged.value?.name)
                            )
                            intent.putExtras(bundle)
                            it.startActivity(intent)
                        }
                    }
                }
            }

            else -> {
                // This branch catches code 3 and any other unmatched value.
                val activity: MapActivity? = fragment.activity as? MapActivity
                activity?.let {
                    it.previousCameraPosition = it.googleMap.cameraPosition
                    it.viewModel.refreshMapData()
                    // A tariffLive value with at least one entry is required, and only the first
                    // entry's name goes into the title.
                    it.viewModel.tariffLive.value?.let { tariff ->
                        tariff.firstOrNull()?.let { lokalnetz ->
                            val stops = it.viewModel.routesLive.value!!
                            val selectedStop: Stop? = it.viewModel.selectedStopMerged.value
                            val title = it.getString(R.string.ticket_shop_local_network_title, lokalnetz.name)
                            val intent = Intent(it, MapZonesStopsActivity::class.java)
                            val bundle = bundleOf(
                                "stops" to stops,
                                "selected stop" to selectedStop,
                                "title stops" to title
                            )
                            intent.putExtras(bundle)
                            it.startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
