package ch.mnc.zvv.oneapp.business.timetable

/**
 * Loads the trip prices for [asyncPricesId] from the repository.
 **/
private suspend fun TimetableViewModel.loadTripsPrices(asyncPricesId: String) = wrap {
    // The repository call runs inside wrap, which receives its result.
    repository.getTripsPrices(asyncPricesId)
}
