/*
 * Holds the state of one commuter route's detail screen as state flows (the route, the direction,
 * the selected date and the trips found for them) plus a shared flow of one-off events such as
 * trip, ticket, error and progress signals. At construction it picks a date and direction from the
 * route's departure windows, then starts a trip load. Changing the date or refreshing the route
 * reloads the trips. Menu actions open a bottom sheet whose callbacks dismiss it before acting.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail

import androidx.lifecycle.ViewModel
import org.koin.java.KoinJavaComponent
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.business.timetable.TripDetailActions
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.TripResponse.Trip
import ch.mnc.zvv.oneapp.repository.CacheObserver
import ch.mnc.zvv.oneapp.repository.TripRepository
import java.time.LocalDate
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.g2_2
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRoutesContract
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.views.LaunchActionLambda
import ch.mnc.zvv.oneapp.extensions.findNextAfter
import ch.mnc.zvv.oneapp.extensions.findNextBefore
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.LocalDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import app.util3.AppUtils2 as AppUtils
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.ShowTrip as ShowTripEffect
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.ShowTicket as ShowTicketEffect

class CommuterRouteDetailViewModel(route: CommuterRoute) : ViewModel(), TripDetailActions {
    /**
     * The repositories are resolved lazily through Koin on first use, while the network monitor is
     * fetched eagerly at construction.
     */
    val tripRepository by KoinJavaComponent.inject<TripRepository>(TripRepository::class.java)
    val commuterRouteRepository by KoinJavaComponent.inject<CacheObserver>(CacheObserver::class.java)
    val connectivityHelper = KoinJavaComponent.get<NetworkMonitor>(NetworkMonitor::class.java)

    /**
     * Each loadTrips cancels this job before starting a new one, so a cancelled earlier request
     * rethrows CancellationException instead of assigning its trips over a newer date or
     * direction.
     */
    var loadJob: Job? = null

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    val events = MutableSharedFlow<Any>()
    val route = MutableStateFlow(route)
    val isOutward = MutableStateFlow(true)
    val selectedDate = MutableStateFlow(LocalDate.now())
    /**
     * null means a load is pending; an empty list means no trips, offline or a failed load.
     */
    val trips = MutableStateFlow<List<Trip>?>(null)

    /**
     * Order matters: the date and direction must be chosen before loadTrips reads them.
     */
    init {
        updateDirectionState()
        loadTrips()
    }

    override fun isLoading(): Boolean = true
    override fun isSaved(): Boolean = true

    override fun onTripSelected(trip: Trip) {
        viewModelScope.launch {
            // This sets serviceDays on the passed Trip object itself before it is emitted.
            trip.serviceDays = null
            events.emit(ShowTripEffect(trip))
        }
    }

    override fun onTripDetails(trip: Trip) {
        viewModelScope.launch {
            events.emit(ShowTicketEffect(trip))
        }
    }

    override suspend fun fetchDetails() {}
    override suspend fun fetchTrips() {}

    /**
     * Dates before today are dropped; today stays, and checkedDates order is kept. checkedDates has
     * no end, so the first 14 dates are taken.
     */
    fun getVisibleDates(): List<LocalDate> = route.value.checkedDates
        .filter { !it.isBefore(LocalDate.now()) }
        .take(14).toList()

    fun loadTrips() {
        // Resetting to null first shows the loading state even when the device is offline, where
        // it is then replaced by an empty list.
        trips.value = null
        loadJob?.cancel()
        if (connectivityHelper.isOnline()) {
            loadJob = viewModelScope.launch {
                try {
                    // Passes !isOutward, which is true while the return direction is selected.
                    trips.value = tripRepository.getCommuterTrips(
                        route.value, selectedDate.value, !isOutward.value
                    )
                } catch (e: CancellationException) {
                    // Rethrown so that a cancelled load is not logged, reported or turned into an
                    // empty list.
                    throw e
                } catch (e: Exception) {
                    Timber.e(e)
                    // An error event is sent only when both Service.getError and
                    // AppUtils.getErrorMessage yield a value; otherwise the failure is only
                    // logged, and trips becomes empty either way.
                    Service.getError(e)?.let {
                        AppUtils.getErrorMessage(it)?.let { event ->
                            events.emit(showError(event))
                        }
                    }
                    trips.value = listOf()
                }
            }
        } else trips.value = listOf()
    }

    fun selectDate(date: LocalDate) {
        // Choosing the date already selected does nothing, so no reload starts.
        if (date != selectedDate.value) {
            selectedDate.value = date
            loadTrips()
        }
    }

    // Selects the first date whose outward or return departure window has not yet passed
    fun updateDirectionState() {
        val item = route.value
        val now = LocalDateTime.now()
        // Example: at 08:30 today, with outward 07:00–08:00 and return 17:00–18:00, the outward
        // window has passed but the return start lies ahead, so today is chosen with isOutward
        // false. The return check is skipped when returnDepartureEndTime is null. If no date
        // matches, selectedDate and isOutward keep their values.
        getVisibleDates().forEach { date ->
            if (now.isBefore(LocalDateTime.of(date, item.outwardDepartureTime)) ||
                now.isBefore(LocalDateTime.of(date, item.outwardDepartureEndTime))
            ) {
                selectedDate.value = date
                isOutward.value = true
                return
            }
            item.returnDepartureEndTime?.let { returnDepartureEndTime ->
                if (now.isBefore(LocalDateTime.of(date, item.returnDepartureTime)) ||
                    now.isBefore(LocalDateTime.of(date, returnDepartureEndTime))
                ) {
                    selectedDate.value = date
                    isOutward.value = false
                    return
                }
            }
        }
    }

    /** The dates the route runs from today on, as getVisibleDates gives them. */
    @get:JvmName("visibleDateList")
    val visibleDates: List<LocalDate> get() = getVisibleDates()

    fun selectPreviousDate() {
        // When findNextBefore gives null, the selected date stays unchanged.
        visibleDates.findNextBefore(selectedDate.value)?.let { selectDate(it) }
    }

    fun selectNextDate() {
        visibleDates.findNextAfter(selectedDate.value)?.let { selectDate(it) }
    }

    /** An edited route is shown again; an edit that leaves no route closes the screen. */
    fun onRouteEdited(result: AddCommuterRoutesContract.Result, context: Context) {
        g2_2(26, this, context).invoke(result)
    }

    /** The route's menu in a sheet: edit it through launcher, pause or enable its pushes, or delete it. */
    fun openRouteMenu(context: Context, route: CommuterRoute, launcher: ActivityResultLauncher<CommuterRoute>) {
        // Every sheet callback dismisses the sheet before starting its action.
        val sheet = BottomSheetDialog(context)
        sheet.setContentView(ComposeView(context).apply {
            setContent {
                ActionButtonsContent(
                    onEdit = { sheet.dismiss(); launcher.launch(route) },
                    onDelete = { sheet.dismiss(); LaunchActionLambda(this@CommuterRouteDetailViewModel, context, 0).invoke() },
                    onToggleNotification = { sheet.dismiss(); LaunchActionLambda(this@CommuterRouteDetailViewModel, context, 1).invoke() },
                    notificationEnabled = route.paused,
                )
            }
        })
        sheet.show()
    }
}
