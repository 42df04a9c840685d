/*
 * Follows the device location to keep a list of nearby stops and a selected stop, and records why
 * location access failed. Each location fix goes through onLocationChanged, which loads the stops
 * around it, replaces the cached list and selects the first stop returned. Service exceptions go
 * to onServiceStateChanged, which sets the failure flags, clears the selection and publishes a
 * status message resource. The checkInPending flag links the steps: choosing a stop sets it, and
 * while it is set, fixes no longer reload stops. ensureLocationEnabled and processAutoCheckIn
 * clear the flag and ask for locations again.
 */
package ch.mnc.zvv.oneapp.business.home.views.common

import kotlinx.coroutines.flow.debounce
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.business.common.services.ServiceException
import ch.mnc.zvv.oneapp.business.common.services.ServiceNotFoundException
import ch.mnc.zvv.oneapp.business.common.services.ServiceTimeoutException
import ch.mnc.zvv.oneapp.business.common.services.ServiceUnavailableException
import ch.mnc.zvv.oneapp.extensions.haversineDistance
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import com.ralderel.sdk.core.internal.utils.s
import di.inject
import dialogs.DialogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * The two failure flags are plain properties. onServiceStateChanged sets them, onLocationChanged
 * clears them, and ensureLocationEnabled reads them before opening any screen.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class NearbyStopsViewModel {

    /**
     * Whether location access failed for lack of permission.
     */
    var permissionDenied = false

    /**
     * Whether the location service was found to be disabled.
     */
    var locationServiceDisabled = false

    val locationService: LocationService by inject(LocationService::class.java)
    val hafasRepository: HafasRepository by inject(HafasRepository::class.java)

    /**
     * 1000 × 30 = 30000 ms. collectLocations uses it as the debounce period, so a fix is handled
     * only after 30 seconds with no newer one.
     */
    val locationTimeoutMillis = 1000L * 30

    /**
     * Written with postValue in onLocationChanged and read in openNearbyStops, so a just-posted
     * fix may not be visible yet.
     */
    val location: MutableLiveData<Location> = MutableLiveData()
    /**
     * Replaced as a whole on each stop load. Its order is the order shown in the nearby picker,
     * which is what selectStopAt indexes into.
     */
    val nearbyStops = mutableListOf<Stop>()

    val selectedStop = MutableStateFlow<Stop?>(null)

    val statusMessageRes: MutableStateFlow<Int?> = MutableStateFlow(null)

    /**
     * Exposed as a plain field for Java callers. While true, new fixes keep the chosen stop
     * instead of reloading nearby stops.
     */
    @JvmField
    val checkInPending = MutableStateFlow(false)

    /** The names under which the tickets tab reads the chosen stop and the status message. */
    val selectedStopFlow: MutableStateFlow<Stop?>
        get() = selectedStop
    val statusMessageResIdFlow: MutableStateFlow<Int?>
        get() = statusMessageRes
    /** The chosen stop as the timetable tab reads it. */
    val checkInInProgress: MutableStateFlow<Stop?>
        get() = selectedStop

    suspend fun selectStop(index: Int) = selectStopAt(index)

    /** One location update for the tickets tab: the nearest stop is looked up again. */
    suspend fun refresh() = monitorLocation()

    suspend fun openNearbyStops(
        activity: Activity,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        if (!ensureLocationEnabled(activity)) return

        // Returns when no fix has been posted yet, and also when the stop list is empty, since
        // takeUnless then turns the location into null.
        val location = this.location.value.takeUnless { nearbyStops.isEmpty() } ?: return
        val stops = nearbyStops.map { stop ->
            val distance = haversineDistance(location.latitude, location.longitude, stop.latitude, stop.longitude)
            stop.name to distance
        }

        SelectNearbyStopActivity.launchNearbyStopPicker(launcher, activity, stops)
    }

    suspend fun openSearchStop(
        activity: Activity,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        if (!ensureLocationEnabled(activity)) return

        SearchStopActivity.launchSearchStop(launcher, SearchRequestType.HOME_REQUEST, null)
    }

    /**
     * Updates location services availability and ways of getting service access.
     */
    fun onServiceStateChanged(exception: ServiceException) {
        // A timeout sets neither flag. The flags are never cleared here, only by a later fix in
        // onLocationChanged.
        when (exception) {
            is ServiceNotFoundException -> {
                permissionDenied = true
            }
            is ServiceUnavailableException -> {
                locationServiceDisabled = true
            }
            is ServiceTimeoutException -> {
            }
        }.exhaustive

        // The selection is dropped on every failure, so no stop from an older fix stays shown.
        selectedStop.value = null

        // A timeout is reported with the airplane-mode message.
        val statusMessageRes: Int = when (exception) {
            is ServiceNotFoundException -> R.string.cico_not_ready_reason_insufficient_permission
            is ServiceUnavailableException -> R.string.needs_location_service
            is ServiceTimeoutException -> R.string.airplane_mode_on
        }.exhaustive

        this.statusMessageRes.value = statusMessageRes
    }

    suspend fun selectStopAt(index: Int)
    {
        // An index outside the list is ignored.
        val stop = nearbyStops.getOrNull(index) ?: return

        onStopChosen(stop)
    }

    suspend fun onStopChosen(stop: Stop)
    {
        // The current-location entry is not stored as the selection. It only resolves a pending
        // choice through processAutoCheckIn.
        if (stop.isCurrentLocation) {
            processAutoCheckIn()
        } else {
            // The pending flag is set before the stop, so fixes that arrive meanwhile return early
            // and keep this stop.
            checkInPending.value = true
            selectedStop.value = stop
        }
    }

    suspend fun monitorLocation()
    {
        try {
            // Only the first emission is used. If the flow completes empty, the state stays as it
            // was.
            val location = locationService.awaitLocation().firstOrNull()

            if (location != null) {
                onLocationChanged(location)
            }
        } catch (ex: ServiceException) {
            onServiceStateChanged(ex)
        }
    }

    suspend fun processAutoCheckIn()
    {
        // The flag is cleared before the fetch so that onLocationChanged passes its pending check
        // and reloads the stops.
        if (checkInPending.value) {
            checkInPending.value = false

            monitorLocation()
        }
    }

    suspend fun ensureLocationEnabled(activity: Activity): Boolean {
        val airplaneModeOn = locationService.isAirplaneModeOn()

        // Checks run in order: airplane mode, then disabled service, then denied permission. Only
        // the first match acts, and each returns false.
        when {
            airplaneModeOn -> {
                activity.startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
                return false
            }
            locationServiceDisabled -> {
                DialogUtils.showDialog(activity,
                        R.string.needs_location_service,
                        R.string.settings,
                        { activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
                        R.string.cancel_button)
                return false
            }
            permissionDenied -> {
                DialogUtils.showDialog(activity,
                        R.string.needs_location_service_permission,
                        R.string.settings,
                        {
                            activity.startActivity(Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.packageName, null)
                            ))
                        },
                        R.string.cancel_button)
                return false
            }
        }

        val pending = checkInPending.first()

        if (!pending) return true

        // Clearing the flag and then collecting locations lets fixes reload stops again.
        // collectLocations suspends until the flow ends or fails, and false keeps the caller from
        // opening a screen.
        checkInPending.value = false
        collectLocations()
        return false
    }

    suspend fun collectLocations()
    {
        try {
            // collectLatest cancels a still-running onLocationChanged when a newer debounced fix
            // arrives.
            locationService.awaitLocation().debounce(locationTimeoutMillis)
                    .collectLatest { location -> onLocationChanged(location) }
        } catch (ex: ServiceException) {
            onServiceStateChanged(ex)
        }
    }

    suspend fun onLocationChanged(location: Location?) {
        // Fixes that arrive while the app is not at least started are dropped without touching any
        // state.
        if (ProcessLifecycleOwner.get().lifecycle.currentState < Lifecycle.State.STARTED)
            return

        // Any fix delivered while started, even a null one, shows the service works, so both
        // failure flags are reset.
        permissionDenied = false
        locationServiceDisabled = false

        location ?: return

        this.location.postValue(location)

        // A pending choice keeps the user's stop. Only the location is updated.
        if (checkInPending.value) return

        // Loads the stops around the location and yields the nearest one.
        val stop = withContext(mainContext) {
            // A null element list counts as empty, and elements without a stop location are
            // skipped.
            val stops = hafasRepository.getNearbyStops(location.latitude, location.longitude)
                .elements.orEmpty().mapNotNull { it.stopLocation }.map { stopFromStopLocation(it) }
            nearbyStops.clear()
            nearbyStops.addAll(stops)
            // If no stop is found, the list is left empty and the previous selection stays
            // unchanged.
            stops.firstOrNull()
        } ?: return

        selectedStop.value = stop
    }
}

/** The stop search as this view model opens it, through the screen's launcher. */
private fun SearchStopActivity.Companion.launchSearchStop(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, request: SearchRequestType, preselectedDidok: Int?) =
    launch(launcher, request, preselectedDidok)

/** Makes a when over the service exceptions an expression, so that a missing branch is a compile error. */
private val <T> T.exhaustive: T
    get() = this
