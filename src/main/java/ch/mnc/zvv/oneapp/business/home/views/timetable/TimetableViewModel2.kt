/*
 * Tracks the origin and destination stops used to open a timetable. openTimetable sets the
 * destination and resolves an origin from the device location only if none is set, then hands both
 * stops to the supplied callback. selectDestination sets the origin, then either opens the
 * timetable at once when a destination already exists or starts a destination stop search through
 * the given launcher. The stops and isLoading are MutableStateFlows, and once a timetable is
 * opened both stops are cleared in viewModelScope.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.models.Stop
import app.dao.EventTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import di.AppComposables

class TimetableViewModel2 : ViewModel() {
    /**
     * The service is injected lazily, and its value is read each time resolveOrigin runs.
     */
    val servicesHolder = AppComposables.lazyInject(LocationService::class.java)

    val originStop = MutableStateFlow<Stop?>(null)
    val destinationStop = MutableStateFlow<Stop?>(null)
    val isLoading = MutableStateFlow<Boolean>(false)

    var locationUpdates: Flow<Boolean?> = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            originStop.value = null
            destinationStop.value = null
            isLoading.value = false
        }
    }

    private suspend fun resolveOrigin() {
        try {
            // Only the first emission of awaitLocation is used. A null location returns early, so
            // any current originStop is kept.
            val location = servicesHolder.value.awaitLocation().first() ?: return
            originStop.value = servicesHolder.value.resolveStop(
                location,
                SearchRequestType.TIMETABLE_ORIGIN_REQUEST,
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the caller still stops it. Every other
            // exception is swallowed.
            if (e is CancellationException) throw e
            // The origin stays unset when it can't be resolved.
        }
    }

    suspend fun openTimetable(
        destination: Stop,
        showTimetableActivity: (Stop, Stop) -> Unit,
    ) {
        destinationStop.value = destination
        // The origin is resolved only when none was selected. isLoading is set back to false
        // however resolveOrigin ends.
        if (originStop.value == null) {
            isLoading.value = true
            try {
                resolveOrigin()
            } finally {
                isLoading.value = false
            }
        }

        // If no origin could be found, the method returns without opening anything and the
        // destination stays set.
        var origin = originStop.value ?: return
        showTimetableActivity(origin, destination)
        // Clears the selected stops shortly after the timetable was opened.
        delay(800L)
        // The clearing is launched only after the delay finishes in the caller's coroutine. If
        // that coroutine is cancelled during the delay, both stops keep their values.
        viewModelScope.launch {
            originStop.value = null
            destinationStop.value = null
        }
    }

    fun selectDestination(
        origin: Stop,
        showTimetableActivity: (Stop, Stop) -> Unit,
        searchDestination: ManagedActivityResultLauncher<Intent, ActivityResult>,
    ) {
        originStop.value = origin
        val destination = destinationStop.value
        // The callback receives the local origin and destination values, so the clearing launched
        // just before it cannot change what is opened.
        if (destination != null) {
            viewModelScope.launch {
                originStop.value = null
                destinationStop.value = null
            }
            showTimetableActivity(origin, destination)
            return
        } else {
            val bundle = SearchStopActivity.DEFAULT_VALUE
            // The search is started with the destination request type and a null extra argument.
            EventTracker.startSearch(
                searchDestination,
                SearchRequestType.TIMETABLE_DESTINATION_REQUEST,
                null,
            )
        }
    }
}
