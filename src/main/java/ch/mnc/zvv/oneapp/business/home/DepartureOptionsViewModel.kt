package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import ch.mnc.zvv.oneapp.business.BaseViewModel

/**
 * The departure board's options as the options screen edits them: arrivals instead of departures,
 * the original search and the six means of transport.
 */
class DepartureOptionsViewModel(applicationContext: Application, options: DepartureOptions) : BaseViewModel(applicationContext) {
    val direction = ObservableBoolean(options.optionsDirection)
    val originalSearch = ObservableBoolean(options.optionsOriginalSearch)
    val trainFilter = ObservableBoolean(options.optionsTransportMeansTrain)
    val tramFilter = ObservableBoolean(options.optionsTransportMeansTram)
    val busFilter = ObservableBoolean(options.optionsTransportMeansBus)
    val nightFilter = ObservableBoolean(options.optionsTransportMeansNight)
    val boatFilter = ObservableBoolean(options.optionsTransportMeansBoat)
    val mountainFilter = ObservableBoolean(options.optionsTransportMeansMountain)

    /** Shows options on the screen, e.g. the defaults when the reset button is tapped. */
    fun applyOptions(options: DepartureOptions) {
        direction.set(options.optionsDirection)
        originalSearch.set(options.optionsOriginalSearch)
        trainFilter.set(options.optionsTransportMeansTrain)
        tramFilter.set(options.optionsTransportMeansTram)
        busFilter.set(options.optionsTransportMeansBus)
        nightFilter.set(options.optionsTransportMeansNight)
        boatFilter.set(options.optionsTransportMeansBoat)
        mountainFilter.set(options.optionsTransportMeansMountain)
    }
}
