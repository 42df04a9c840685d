/*
 * Holds the state of a departure board for one stop. The observable inputs (stop, otherStop,
 * departureTime, limit) feed a board request through hafasRepository, and the sorted result is
 * stored in departures. updateItems turns that list into DepartureItemViewModel rows, filtered by
 * selectedTransports when it is not empty. When a request fails or returns no elements, loadAlerts
 * fetches service alerts for the stop and time instead. At construction a RefreshTimeCoroutine is
 * started in viewModelScope and property callbacks are attached to stop, departures and
 * transportFilter. updateItems and clearHandlers write LiveData.value directly, so they must run
 * on the main thread.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.BoardSearchMode
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureOptions
import ch.mnc.zvv.oneapp.business.home.loadDepartureOptions
import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Stop
import ch.ubique.viadi.sdk.hafas.ReconstructionModule
import ch.ubique.viadi.sdk.hafas.model.ServiceAlert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import java.util.Calendar
import java.util.Date

class DepartureBoardViewModel2(
    @JvmField
    val application: Application,
    val isDeparture: Boolean,
    val useOriginalType: Boolean,
    stop: Stop,
    otherStop: Stop?,
    departureTime: Long,
    limit: Int?
) : BaseViewModel(application), DefaultLifecycleObserver {

    /**
     * Lazily injected through Koin. Only loadAlerts uses it.
     */
    private val reconstructionModule by KoinJavaComponent.inject<ReconstructionModule>(ReconstructionModule::class.java)

    companion object {
        internal const val DEFAULT_STATE = 0
    }

    val stop = ObservableField<Stop>(stop)
    val otherStop = ObservableField<Stop>(otherStop)
    val departureTime = ObservableLong(departureTime)
    val limit = ObservableField<Int?>(limit)

    @JvmField
    val departures =
        ObservableField<List<DepartureElement>?>() // This data is fetched from API.
    @JvmField
    val transportFilter = ObservableField<TransportElement?>() // Current transport filter.
    @JvmField
    val itemViewModels =
        MyObservableArrayList<DepartureBoardViewModel>()

    // LiveDatas
    @JvmField
    val isLoading = MutableLiveData(false)
    @JvmField
    val items = MutableLiveData<List<DepartureItemViewModel>?>(emptyList())
    @JvmField
    val selectedTransports = mutableSetOf<String>()

    var shouldClearAlerts: Boolean = false

    @JvmField
    val isRefreshing = ObservableBoolean(true)
    @JvmField
    val isDeparturesLoading = MutableLiveData(false)
    @JvmField
    val isAlertsLoading = MutableLiveData(false)
    val alerts = MutableLiveData<List<ServiceAlert>?>()

    /**
     * Read once when the view model is built. Later changes to the saved options do not reach this
     * instance.
     */
    private val optionsDirection =
        DepartureOptions.loadDepartureOptions().optionsDirection

    init {
        viewModelScope.launch(mainContext()) {
            RefreshTimeCoroutine(
                this@DepartureBoardViewModel2
            ).run()
        }

        // Each field gets its own callback instance with a distinct tag: 0 for stop, 1 for
        // departures, 2 for transportFilter.
        this.stop.addOnPropertyChangedCallback(DepartureBoardCallback(this, 0))
        this.departures.addOnPropertyChangedCallback(DepartureBoardCallback(this, 1))
        this.transportFilter.addOnPropertyChangedCallback(DepartureBoardCallback(this, 2))
    }

    /**
     * Looks up alerts by stop name (an empty string when no stop is set), departureTime and the
     * supported language. Alerts are posted only when the list is non-empty, so an empty result or
     * any error leaves alerts as it was. loadDepartures resets alerts to null before it runs.
     */
    suspend fun loadAlerts() {
        isDeparturesLoading.postValue(true)

        try {
            val result = reconstructionModule.getSituationsForDepartures(
                stop.get()?.name ?: "",
                departureTime.get(),
                LanguageHelper.getSupportedLanguage()
            )

            when (result) {
                is ch.ubique.viadi.sdk.core.network.Result.Success -> {
                    val alerts = result.data.alerts

                    if (alerts.isNotEmpty()) {
                        this.alerts.postValue(alerts)
                    }
                }
                is ch.ubique.viadi.sdk.core.network.Result.Error -> {
                    result.message
                }
            }
        } catch (exception: Exception) {
            exception.message
        }
    }


    /**
     * With appendToLastDeparture the new elements are merged with the current list. For example,
     * 10 shown plus 5 fetched gives 15, re-sorted by time. Without it the list is replaced. A
     * missing stop or hafasId throws at the !!. That exception is caught like any request error,
     * and alerts are loaded instead.
     */
    suspend fun loadDepartures(date: Date, appendToLastDeparture: Boolean) {
        try {
            // The refresh indicator shows only for a fresh load, not for an appended page. The
            // finally block always resets it.
            isRefreshing.set(!appendToLastDeparture)
            alerts.postValue(null)
            isDeparturesLoading.postValue(false)
            val type = if (useOriginalType) {
                BoardSearchMode.Type.ORIGINAL
            } else {
                BoardSearchMode.Type.STANDARD
            }
            val boardSearchMode = if (isDeparture) {
                BoardSearchMode.ArrivalSearchMode(type = type)
            } else {
                BoardSearchMode.DepartureSearchMode(type = type)
            }
            val response = hafasRepository.getDepartureBoard(
                mode = boardSearchMode,
                id = stop.get()!!.hafasId!!,
                dateTime = date,
                direction = if (optionsDirection) otherStop.get()?.hafasId else null,
                products = if (limit.get() != 0) limit.get() else null
            ) as ch.mnc.zvv.oneapp.api.hafas.BoardResponse

            val all = mutableListOf<DepartureElement> ()

            // An empty response leaves the existing departures untouched.
            if (response.elements.isNotEmpty()) {
                all.addAll(response.elements + if (appendToLastDeparture) {
                    departures.get() ?: emptyList()
                } else {
                    emptyList()
                })
                all.sortWith(DepartureTimeComparator())

                // set notifies the departures callback synchronously, so that callback also runs
                // on Main.
                withContext(Dispatchers.Main) { // UI updates on main thread.
                    departures.set(all)
                }
            } else {
                loadAlerts()
            }
        } catch (exception: Exception) {
            exception.message
            loadAlerts()
        } finally {
            isRefreshing.set(false)
        }
    }

    /**
     * Does nothing when there are no departures. Because the list is sorted, the last element is
     * the latest one. Its realtime-or-planned date and time are parsed and one minute is added.
     * For example, a last departure at 08:15:00 requests from 08:16:00, then the result is
     * appended.
     */
    suspend fun reloadFromLastDeparture() {
        departures.get()?.lastOrNull()?.let { departure ->
            val calendar = currentCalendar()

            val time = "${departure.rtOrDate} ${departure.rtOrTime}"
            val departureDate: Date? = try {
                createDateFormat("yyyy-MM-dd HH:mm:ss").parse(time)
            } catch (e: Exception) {
                null
            }

            calendar.timeInMillis = departureDate!!.time
            calendar.add(Calendar.MINUTE, 1)

            loadDepartures(calendar.time, true)
        }
    }

    /**
     * Pending handler messages of the current rows are cleared before the rows are replaced. items
     * becomes null when departures is null.
     */
    fun updateItems() {
        clearHandlers()
        // The empty list stays only when stop is null. Otherwise the branches below overwrite it.
        if (shouldClearAlerts) {
            items.value = listOf()
        }
        stop.get()?.let { stop ->
            if (selectedTransports.isEmpty()) {
                val all = departures.get()
                items.value = all?.let { buildItems(it, stop) }
                itemViewModels.forEach {
                    it.accessibilityEnabled.value = true
                }
                selectedTransports.clear()
            } else {
                // Keeps departures whose transportName is selected. Accessibility stays enabled
                // only for item view models of selected transports.
                val selected = departures.get()?.filter {
                    selectedTransports.contains(it.transportName)
                }

                items.value = selected?.let { buildItems(it, stop) }

                itemViewModels.forEach {
                    it.accessibilityEnabled.value = selectedTransports.contains(it.transportElement.transportName)
                }
            }
        }
    }

    /**
     * Each row learns whether it is first and receives its predecessor. For example, index 2 gets
     * departures[1], and index 0 gets null.
     */
    private fun buildItems(departures: List<DepartureElement>, stop: Stop) =
        departures.mapIndexed { index, item ->
            DepartureItemViewModel(
                application,
                isDeparture,
                stop,
                index == 0,
                if (index > 0) departures[index - 1] else null,
                item
            )
        }

    /**
     * Stops queued row messages from running after the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clearHandlers()
    }

    /**
     * Passing null removes every pending callback and message on each row's handler.
     */
    private fun clearHandlers() {
        items.value?.forEach {
            it.mainHandler.value.removeCallbacksAndMessages(null)
        }
    }
}
