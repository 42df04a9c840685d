/*
 * Routes each value collected from a flow to one of several owners, chosen by the integer kind
 * fixed at construction. The cases are a stop for the home tickets model, realtime vehicle lists
 * for a map layer, a chat-starting flag posted to the interaction center model's chatStarting
 * holder, and a loaded-countries event for a picker fragment. Owner and value are cast on every
 * emit, so a kind paired with the wrong owner or value type throws ClassCastException only when a
 * value arrives.
 */
package androidx.compose.foundation.text.input.internal

import android.location.Location



import ch.mnc.zvv.oneapp.business.home.views.tickets.HomeTicketsViewModel
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.business.map.realtime.LineBadgeFactory
import ch.mnc.zvv.oneapp.business.map.realtime.RealtimeVehicleLayer
import ch.mnc.zvv.oneapp.business.onboarding.OnboardingViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.models.RTVehicle
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.FlowCollector



/**
 * Flow collector shared by several screens and services; [kind] selects what an emitted value updates on [owner].
 */
class c_2(@JvmField val owner: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            15 -> {
                HomeTicketsViewModel.onStopChanged(owner as HomeTicketsViewModel, value as Stop)
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                // Messages other than vehicle updates come as null (RealtimeVehicleMapper) and change nothing
                val vehicles = value as List<RTVehicle>? ?: return
                val layer = owner as RealtimeVehicleLayer
                // When all vehicles are hidden and none is selected, the whole list is ignored and
                // existing markers stay as they are.
                if (layer.showAllVehicles || layer.selectedVehicleId != null) {
                    for (vehicle in vehicles) {
                        val showAll = layer.showAllVehicles
                        val shownVehicles = layer.vehicles
                        // With a selection active, only the matching vehicle passes; for example,
                        // selected id 7 skips ids 3 and 9 and handles 7.
                        if (!showAll && vehicle.vehicleId != layer.selectedVehicleId) {
                            continue
                        }
                        if (vehicle.isOngoing) {
                            val position = vehicle.position
                            // Small prebuilt bitmaps are used only when small markers are on and
                            // nothing is selected, so a selected vehicle always gets a freshly
                            // drawn line badge.
                            val bitmap = if (layer.useSmallMarkers.value == true && layer.selectedVehicleId == null) {
                                vehicle.smallBackgroundBitmap
                            } else {
                                LineBadgeFactory.create(vehicle.lineName, vehicle.backgroundColor, vehicle.textColor)
                            }
                            // The !! makes a null bitmap throw before the vehicle is recorded in
                            // the shown map.
                            layer.showMarker(position, bitmap!!, vehicle.vehicleId)
                            shownVehicles[vehicle.vehicleId] = vehicle
                        } else {
                            // A vehicle that is no longer ongoing is dropped from the tracked map
                            // and its marker is removed.
                            shownVehicles.remove(vehicle.vehicleId)
                            layer.removeMarker(vehicle.vehicleId)
                        }
                    }
                }
            }
            19 -> {
                (owner as InteractionCenterViewModel).chatStarting.postValue(value as Boolean)
            }
            else -> {
                val event = value as me.ibrahimsn.lib.internal.ui.CountriesLoaded
                (owner as me.ibrahimsn.lib.internal.ui.CountryPickerFragment).r.value.a(event.a)
            }
        }
    }
}
