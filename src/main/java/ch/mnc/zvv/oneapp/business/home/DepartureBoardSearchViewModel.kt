/*
 * Holds the state of a departure board search as observable fields for data binding: the chosen
 * stop, direction, product filter, options and search flags. The time label, arrival flag and
 * selected time are fields of an embedded TravelTimeViewModel, which is given updateSearchLabel as
 * its callback. updateSearchLabel copies the direction and product filter out of the current
 * DepartureOptions, rebuilds the label, and flags a search once the chosen stop has a hafasId.
 * init loads saved or default options and ties optionsBinding to them.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.timetable.TravelTimeViewModel
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatTime
import ch.mnc.zvv.oneapp.extensions.formatTimetableDate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import app.requireAppContext
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class DepartureBoardSearchViewModel(app: Application) : BaseViewModel(app) {

    val departuresLoader = TravelTimeViewModel(app, { updateSearchLabel() }, currentCalendar())
    val searchText = departuresLoader.timeLabel
    val arrivalFlag = departuresLoader.isArrivalSearch
    val searchTime = departuresLoader.selectedTime
    val isArrival = ObservableBoolean(false)
    val selectedStop = ObservableField<Stop>()
    val departureFilter = ObservableField<Stop>()
    val productFilter = ObservableField<Int>()
    val hasSearchResult = ObservableBoolean(false)
    val departureOptions: ObservableField<DepartureOptions>
    val isSearching = MutableLiveData(false)
    val forcedUpdateMessage = MutableLiveData<String>()
    val optionsBinding: NonDefaultOptionsField

    fun updateSearchLabel() {
        val options = departureOptions.get()
        isArrival.set(options!!.optionsDirection)
        productFilter.set(options.transportMeansOptions.productFilter)
        val stop = selectedStop.get() as Stop?
        val hafasId = stop?.hafasId
        val appContext = requireAppContext()
        val direction = appContext.getString(if (arrivalFlag.get()) R.string.timetable_search_for_arrival else R.string.timetable_search_for_departure)
        // The no-break space keeps the direction word and the time together on one line, and the
        // direction word follows the loader's arrival flag rather than the options.
        searchText.set("${formatTimetableDate(searchTime.get())} $direction\u00a0${formatTime(searchTime.get())}")
        // Without a hafasId both flags keep their previous values.
        if (hafasId != null) {
            hasSearchResult.set(true)
            isSearching.value = true
        }
    }

    init {
        val options = DepartureOptions.loadSavedOrDefault()
        departureOptions = ObservableField(options)
        optionsBinding = NonDefaultOptionsField(this, arrayOf<Observable>(departureOptions))
    }
}
