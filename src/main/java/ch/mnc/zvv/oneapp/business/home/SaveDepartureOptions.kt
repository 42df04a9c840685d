package ch.mnc.zvv.oneapp.business.home

import com.google.gson.Gson

/**
 * Use [DepartureOptions] to update UI and save query.
 */
internal suspend fun DepartureBoardSearchActivity.saveDepartureOptions(options: DepartureOptions) {
    viewModel.departureOptions.set(options)
    // Persisted as JSON, so Gson can read the options back.
    DepartureOptions.savedDepartureOptions = Gson().toJson(options)
    viewModel.updateSearchLabel()
}
