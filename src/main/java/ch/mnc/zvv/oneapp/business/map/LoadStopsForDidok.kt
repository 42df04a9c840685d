package ch.mnc.zvv.oneapp.business.map

internal suspend fun MapViewModel2.loadStopsForDidok(didok: Int) {
    stopsResultLive.postValue(stopRepository.getStopsByDidoks(
        didokRepository.loadDidokTos(didok)
    ))

    // Tariff is posted before routes, which are built from the first tariff entry's didoks.
    val loc = lokaNetzRepository.getLokalnetz(didok)
    tariffLive.postValue(loc)

    routesLive.postValue(tariffLive.value?.firstOrNull()?.didoks?.let {
        stopRepository.getStopsByDidoks(it)
    })

    departuresLoadingLive.postValue(stopsResultLive.value?.isNotEmpty())
    departuresErrorLive.postValue(tariffLive.value?.isNotEmpty())
}
