package ch.mnc.zvv.oneapp.business.map

import app.network.ApiClient
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter

suspend fun MapViewModel2.loadTripZones(tripId: String) {
    try {
        // The zones come from the backend's trip zone list; null entries are dropped.
        val zones = ApiClient.getApi().listHafasTripZones(tripId = tripId).orEmpty().filterNotNull()
        infoLive.value = MapZonesFilter.Filtered(zones)
    } catch (e: Exception) {
        // Setting value directly needs the main thread; any failure closes the sheet.
        sheetOpenLive.value = false
    }
}
