package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import ch.mnc.zvv.oneapp.business.BaseViewModel

/**
 * The departure board's options as the options screen edits them: arrivals instead of departures,
 * the original search and the six means of transport.
 */
class DepartureOptionsViewModel(applicationContext: Application, options: DepartureOptions) : BaseViewModel(applicationContext) {
    @JvmField
    val direction = ObservableBoolean(options.optionsDirection)
    @JvmField
    val originalSearch = ObservableBoolean(options.optionsOriginalSearch)
    @JvmField
    val trainFilter = ObservableBoolean(options.optionsTransportMeansTrain)
    @JvmField
    val tramFilter = ObservableBoolean(options.optionsTransportMeansTram)
    @JvmField
    val busFilter = ObservableBoolean(options.optionsTransportMeansBus)
    @JvmField
    val nightFilter = ObservableBoolean(options.optionsTransportMeansNight)
    @JvmField
    val boatFilter = ObservableBoolean(options.optionsTransportMeansBoat)
    @JvmField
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
