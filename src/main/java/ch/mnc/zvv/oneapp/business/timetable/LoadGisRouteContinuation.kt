package ch.mnc.zvv.oneapp.business.timetable

import timber.log.Timber

/**
 * Loads the GIS route of this leg and posts the first leg of its first trip.
 */
internal suspend fun TripLegViewModel.loadGisRoute() {
    try {
        // Posts null when the route has no trip or leg. A null gisref throws and is only logged.
        legLiveData.postValue(hafasRepository.getGisRoute(leg.gisref!!).trips.firstOrNull()?.legs?.firstOrNull())
    } catch (e: Exception) {
        Timber.e(e, "This walking leg returned no gis route (probably hafas error 500) $leg")
    }
}
