/*
 * Holds the map display toggles, each delegated to a BooleanPreference under its own key. Stops,
 * mobility and bikes markers default to on, and the other three default to off.
 */
package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.helpers.BooleanPreference

class MapOptions {

    var stopsPref: Boolean by BooleanPreference("map pref zones", true)
    var networkPref: Boolean by BooleanPreference("map pref networkv2", false)
    var liveMapPref: Boolean by BooleanPreference("map pref live mapv2", false)
    var tariffZonesPref: Boolean by BooleanPreference("map pref tariff zonesv2", false)
    var mobilityPref: Boolean by BooleanPreference("map pref mobility markers", true)
    var bikesPref: Boolean by BooleanPreference("map pref bikes markers", true)

    /**
     * Only the network and tariff zone toggles count as layers, so turning on live map or any
     * marker toggle alone leaves this false.
     */
    val hasLayers: Boolean
        get() = networkPref || tariffZonesPref
}
