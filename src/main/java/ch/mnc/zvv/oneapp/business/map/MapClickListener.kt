/*
 * Handles the map screen's button clicks, choosing the action by the integer the listener was
 * created with.
 */
package ch.mnc.zvv.oneapp.business.map

import android.content.Intent
import android.provider.Settings
import android.view.View

import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.extensions.startTripPurchase
import ch.mnc.zvv.oneapp.models.SaleFunnel

import com.google.android.gms.maps.model.LatLng

internal class MapClickListener(private val activity: MapActivity, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Expects originStop, destinationStop and the trip value to be set before purchase is
            // tapped.
            0 -> activity.startTripPurchase(
                origin = activity.originStop!!, destination = activity.destinationStop!!,
                trip = activity.viewModel4.tripLive.value!!, saleFunnel = SaleFunnel.TimetableMap,
                launcher = activity.locationLauncher
            )
            1 -> {
                activity.handleBack()
            }
            2 -> {
                activity.handleBack()
            }
            3 -> {
                val currentLocation = activity.locationViewModel.location.value
                // Without a known current location, nothing happens on this tap.
                if (currentLocation != null) {
                    activity.viewModel4.resolveTappedLocation(
                        LatLng(currentLocation.latitude, currentLocation.longitude))
                }
            }
            4 -> {
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            5 -> {
                // Guards against showing the same sheet a second time while it is already
                // attached.
                if (!activity.layersSheet.isAdded){
                    activity.layersSheet
                        .show(activity.supportFragmentManager, "MapOptionsSheet")
                }
            }
            else -> activity.departureLauncher
                .launch(Pair(SearchRequestType.MAP_LOCATION_REQUEST, null))
        }
    }

}
