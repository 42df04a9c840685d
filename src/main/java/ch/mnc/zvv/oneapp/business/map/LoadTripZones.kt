package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter

private suspend fun MapViewModel2.loadTripZones(tripId: String) {
    try {
        val zones = zonesHolder.listHafasTripZones(tripId = tripId)
        _infoLive.value = MapZonesFilter.Filtered(zones)
    } catch (e: Exception) {
        // Setting value directly needs the main thread; any failure closes the sheet.
        _sheetOpenLive.value = false
    }
}
