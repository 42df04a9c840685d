package ch.mnc.zvv.oneapp.business.map

private suspend fun MapViewModel2.loadStopsForDidok(didok: Int) {
    _stopsResultLive.postValue(stopRepository.getStopsByDidoks(
        didokRepository.loadDidokTos(didok)
    ))

    // Tariff is posted before routes, which are built from the first tariff entry's didoks.
    val loc = lokaNetzRepository.getLokalnetz(didok)
    _tariffLive.postValue(loc)

    _routesLive.postValue(_tariffLive.value?.firstOrNull()?.didoks?.let {
        stopRepository.getStopsByDidoks(it)
    })

    _departuresLoadingLive.postValue(_stopsResultLive.value?.isNotEmpty())
    _departuresErrorLive.postValue(_tariffLive.value?.isNotEmpty())
}
