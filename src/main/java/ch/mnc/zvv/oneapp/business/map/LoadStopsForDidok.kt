/*
 * Loads the stops and local network data for a didok and posts them to the view model's live data.
 * routesLive gets the stops of the first network entry, or null if there is none. The two flags
 * are posted last.
 */
package ch.mnc.zvv.oneapp.business.map

internal suspend fun MapViewModel2.loadStopsForDidok(didok: Int) {
    val stops = stopRepository.getStopsByDidoks(
        didokRepository.loadDidokTos(didok)
    )
    stopsResultLive.postValue(stops)

    val loc = lokaNetzRepository.getLokalnetz(didok)
    tariffLive.postValue(loc)

    routesLive.postValue(loc.firstOrNull()?.didoks?.let {
        stopRepository.getStopsByDidoks(it)
    })

    departuresLoadingLive.postValue(stops.isNotEmpty())
    departuresErrorLive.postValue(loc.isNotEmpty())
}
