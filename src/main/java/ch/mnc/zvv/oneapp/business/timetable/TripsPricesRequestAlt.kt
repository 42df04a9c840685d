package ch.mnc.zvv.oneapp.business.timetable

import app.network.ApiClient

class TripsPricesRequestAlt(val viewModel: TimetableViewModel, val asyncPricesId: String) {
    suspend fun request() =
        // the repository is resolved before the request is made
        viewModel.tripRepository.let { ApiClient.getApi().getTripsPrices(asyncPricesId) }
}
