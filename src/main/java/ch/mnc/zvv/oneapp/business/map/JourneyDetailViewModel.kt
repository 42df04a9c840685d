/*
 * Holds the state of a journey's detail screen. On creation it starts loading the journey details,
 * starts collecting timetable data, and, when a departure is given, queues a vehicle-state update
 * on the main thread. isRunning stays true from construction until loadJourneyDetails finishes.
 * Positions in lazyPosition become the nearest of the given stops in originStopData, which feeds
 * mergedSources together with combinedData. As a lifecycle observer, onDestroy cancels loadJob and
 * drops pending main-thread work.
 */
package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableRealtimeService
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableSituationsService
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.launchContext
import di.lazyInject
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TimetableLegend
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.models.TripResponse.Trip
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class JourneyDetailViewModel(
    application: Application,
    journeyDetailResponse: JourneyDetailResponse,
    val stops: List<Stop>,
    val departure: DepartureElement?
) : BaseViewModel(application),
    DefaultLifecycleObserver {

    /**
     * Cancelled in onDestroy; a null value is skipped.
     */
    @JvmField var loadJob: Job? = null
    @JvmField val timetableService = lazyInject<TimetableSituationsService>()
    val journeyService = lazyInject<TimetableRealtimeService>()

    @JvmField
    val originStopData = MutableLiveData<Any?>()
    val trips = MutableLiveData<List<Trip>?>()
    @JvmField val vehiclePositions = MyObservableArrayList<StopDetailViewModel>()
    val isRefreshing = ObservableBoolean()
    val isExpanded = ObservableBoolean()
    val isRunning = ObservableBoolean()
    val selectedItems = MutableLiveData(listOf<Any>())
    val titleText = MutableLiveData("")
    /**
     * The departure's links take precedence. The response's links are used when departure or its
     * noteLinks is null. The choice is made once, at construction.
     */
    private val noteLinks = departure?.noteLinks ?: journeyDetailResponse.noteLinks
    /** The service information links that the notes header opens. */
    val serviceInfoUrls: List<String> get() = noteLinks
    @JvmField val combinedData = MutableLiveData<JourneyDetailModel?>()
    /** The loaded details, which the line-details screen turns into traffic messages and notes. */
    val journeyDetail = MutableLiveData<JourneyDetailResponse>()
    /** A string resource of a loading error, shown by the line-details screen as a dialog. */
    val errorMessage = MutableLiveData<Int>()
    /**
     * showRoute is the combiner, and it reads originStopData.value and combinedData.value directly
     * rather than receiving them.
     */
    val mergedSources = CombinedLiveData(arrayOf(originStopData, combinedData)) { showRoute() }
    val searchText = NonNullObservableField("")
    val filterText = NonNullObservableField("")
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val lazyPosition by lazy { MutableLiveData<LatLng>() }

    init {
        // Posted only when a departure exists. It runs on the main looper after init returns, not
        // inside the constructor.
        val runnable = Runnable {
            updateVehicleStates()
        }
        viewModelScope.launch {
            // Only non-null positions that differ from the previous one trigger a nearest-stop
            // lookup.
            lazyPosition.mapNonNull()
                .distinctUntilChanged()
                .collect {
                    // findClosestStop compares squared latitude and longitude differences. For
                    // example, from (47.08, 8.0) the stops at (47.0, 8.0) and (47.1, 8.0) score
                    // 0.0064 and 0.0004, so the second wins. With an empty stops list the result
                    // is null.
                    originStopData.value =
                        findClosestStop(it, true)
                }
        }
        departure?.let {
            handler.post(runnable)
        }
        // The legends of the situations service name the attribute notes (see showRoute).
        viewModelScope.launch { TimetableFlowCollector(this@JourneyDetailViewModel).run() }
        // Set before loading is launched; loadJourneyDetails clears it in a finally block, so
        // failure or cancellation also resets it.
        isRunning.set(true)
        viewModelScope.launch(launchContext()) {
            loadJourneyDetails(journeyDetailResponse, application)
        }
    }

    /**
     * Marks every entry passed and then overwrites the last one with completed, so three entries
     * end as passed, passed, completed. An empty list changes nothing.
     */
    fun updateVehicleStates() {
        vehiclePositions.forEach {
            it.trigger.value = RealtimeVehiclePosition.passed
        }
        vehiclePositions.lastOrNull()?.trigger?.value = RealtimeVehiclePosition.completed
    }

    /**
     * The journey's legends for the notes list: its accessibility legends first, then one for each
     * attribute note that the legend in combinedData names (see BoardActionHandler's selector 8).
     */
    @Suppress("UNCHECKED_CAST")
    private fun showRoute(): List<TimetableLegend> =
        BoardActionHandler(this, 8).invoke(listOf(originStopData.value, combinedData.value)) as List<TimetableLegend>

    /** The given stop nearest to [position], or null without stops. */
    private fun findClosestStop(position: LatLng, fromLocationSearchQuery: Boolean): Stop? =
        stops.minByOrNull { (it.latitude - position.latitude).let { d -> d * d } + (it.longitude - position.longitude).let { d -> d * d } }

    /**
     * Bridges LiveData to a Flow and drops nulls, which gives the collector a non-null type.
     */
    private fun <T> LiveData<T>.mapNonNull(): Flow<T & Any> = asFlow().filterNotNull()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Removing every callback keeps a queued updateVehicleStates from running after destruction.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        loadJob?.cancel()
        handler.removeCallbacksAndMessages(null)
    }
}
