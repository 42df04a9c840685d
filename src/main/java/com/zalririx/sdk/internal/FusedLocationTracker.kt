/*
 * Requests fused location updates with the interval and priority of an accuracy level and passes
 * each batch of locations to a caller callback as PositionEvents with server-clock times.
 * setAccuracyLevel marks a start as pending, removes running updates when the level changes,
 * checks location settings, and only then requests updates. An awaitReady in between clears the
 * pending mark, so that start is skipped. The requested updates feed the replaceable
 * positionListener, which stopLocationUpdates clears.
 */
package com.zalririx.sdk.internal

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import concurrency.AtomicFlag
import com.zalririx.sdk.internal.ApiFailure
import com.zalririx.sdk.internal.ApiOutcome
import com.zalririx.sdk.internal.ApiSuccess
import com.zalririx.sdk.internal.LocationUtils.isLocationProviderEnabled

/**
 * Position provider backed by the [FusedLocationProviderClient].
 */
internal class FusedLocationTracker(
    private val context: Context,
    private val serverClock: ServerClock,
    private val locationVerifier: LocationVerifier,
    private val permissionChecker: LocationPermissionChecker,
    private val settingsChecker: LocationSettingsChecker,
    statusHandler: LocationStatusHandler,
    settingsChangeHandler: ProviderListener
) : LocationProviderApi, ProviderListener by settingsChangeHandler, LocationStatusHandler by statusHandler {
    /**
     * Created on the first settings check. Until then, stopping updates has no client to call.
     */
    private var fusedClient: FusedLocationProviderClient? = null

    //region request state management

    /*
     * Set to 1 when position requests are restarted and consumed (reset to 0) when location
     * updates are requested; a stop in between resets it, so the pending start is skipped.
     */
    private val requestState = AtomicFlag(false)

    /*
     * Receives the locations from [locationCallback] while location updates are requested.
     */
    var positionListener: ((List<Location>) -> Unit)? = null

    /*
     * Cached location accuracy level - to prevent restarting request for the same accuracy level.
     */
    private var accuracyLevel: PositioningAccuracyLevel? = null

    /**
     * LocationCallback to pass to the fused location provider client
     */
    private val locationCallback: LocationResultCallback = LocationResultCallback(this)

    //endregion

    override fun isRunning(): Boolean
        = permissionChecker.hasAllLocationPermissions()

    /**
     * Only reports whether the network location provider is enabled.
     */
    override fun isConnected(): Boolean
        = isLocationProviderEnabled(LocationManager.NETWORK_PROVIDER, context)

    /**
     * Passes true, so a start already marked as pending by setAccuracyLevel is cancelled as well.
     */
    override suspend fun awaitReady(): ApiOutcome<Unit> = stopLocationUpdates(true)

    /**
     * Requests location updates with the interval and priority of the given
     * [accuracyLevel]. Running updates are removed first when the level changes.
     */
    @SuppressLint("MissingPermission")
    override suspend fun setAccuracyLevel(
        accuracyLevel: PositioningAccuracyLevel,
        locationCallback: (List<PositionEvent>) -> Unit,
        currentTimePositions: Boolean
    ): ApiOutcome<Unit> {
        // Marks this call's start as pending. startLocationUpdates consumes the mark with
        // getAndSet(0) and only requests updates if it was still 1.
        requestState.state.set(1)
        Logger.debug(
            "cb",
            "restartPositionRequests() accuracyLevel=$accuracyLevel"
        )

        // The when has only the HIGH and BALANCED branches. The interval is also used as the
        // minimum interval. For example, HIGH gives updates no more often than every 2,000 ms. The
        // minimum distance of 0 m keeps updates coming while the device is still.
        val intervalMs: Long = when (accuracyLevel) {
            PositioningAccuracyLevel.HIGH -> 2_000L
            PositioningAccuracyLevel.BALANCED -> 15_000L
        }

        val locationRequest = LocationRequest.Builder(intervalMs)
            .setMinUpdateIntervalMillis(intervalMs)
            .setMinUpdateDistanceMeters(0f)
            .setPriority(
                when (accuracyLevel) {
                    PositioningAccuracyLevel.HIGH -> Priority.PRIORITY_HIGH_ACCURACY
                    PositioningAccuracyLevel.BALANCED -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
                }
            )
            .build()

        // For the same level, the running request is not removed first. The settings are checked
        // again and the request is made again with the new callback.
        if (this.accuracyLevel == accuracyLevel) {
            Logger.debug(
                "cb",
                "restartPositionRequests() accuracyLevel=$accuracyLevel is already running"
            )
            return checkSettingsAndStart(locationRequest, locationCallback, currentTimePositions)
        } else {
            // The level is cached before the stop. stopLocationUpdates(false) keeps the pending
            // mark set just above.
            this.accuracyLevel = accuracyLevel
            val stopResult = stopLocationUpdates(false)
            return when (stopResult) {
                is ApiSuccess<*> -> checkSettingsAndStart(
                    locationRequest,
                    locationCallback,
                    currentTimePositions
                )
                is ApiFailure<*> -> stopResult
            }
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun checkSettingsAndStart(
        locationRequest: LocationRequest,
        locationCallback: (List<PositionEvent>) -> Unit,
        currentTimePositions: Boolean
    ): ApiOutcome<Unit> {
        // The client is created before the settings check, so a failed check still leaves a client
        // for later stops.
        if (fusedClient == null) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context)
        }
        // A failed settings check is returned unchanged. No updates are requested, and the pending
        // mark stays at 1.
        return when (val checkResult = settingsChecker.checkLocationSettings(locationRequest)) {
            is ApiSuccess<*> -> startLocationUpdates(locationRequest, locationCallback, currentTimePositions)
            is ApiFailure<*> -> checkResult
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun startLocationUpdates(
        locationRequest: LocationRequest,
        locationCallback: (List<PositionEvent>) -> Unit,
        currentTimePositions: Boolean
    ): ApiOutcome<Unit> =
        fusedClient
            ?.let { fusedLocationClient ->
                if (requestState.state.getAndSet(0) == 1) {
                    // The caller's callback and timestamp mode are wrapped in a new listener,
                    // which replaces any earlier one before updates are requested.
                    positionListener = { onLocationResult(locationCallback, currentTimePositions, it) }
                    // Updates are delivered on the main looper. A failed request is wrapped in a
                    // PositionProviderException with status FAILED, and the original exception is
                    // kept as its cause.
                    when (val result = fusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        this.locationCallback,
                        Looper.getMainLooper()
                    ).toOutcome()) {
                        is ApiSuccess<*> -> ApiSuccess(Unit)
                        is ApiFailure<Exception> -> ApiFailure(
                            PositionProviderException(
                                result.error.message,
                                result.error,
                                PositionProviderStatus.FAILED
                            )
                        )
                    }
                } else {
                    // The pending mark was already 0, because an awaitReady cancelled it or an
                    // earlier start consumed it. Success is returned without requesting updates.
                    ApiSuccess(Unit)
                }
            }
            ?: ApiFailure(
                PositionProviderException(
                    "fusedLocationProviderClient is null",
                    null,
                    PositionProviderStatus.FAILED
                )
            )

    /**
     * Stops ongoing location update request and clears the position listener.
     * With [stopRestarting] a pending restart is cancelled as well.
     */
    private suspend fun stopLocationUpdates(stopRestarting: Boolean): ApiOutcome<Unit> {
        if (stopRestarting) {
            // Only awaitReady passes true. setAccuracyLevel passes false so that its own pending
            // start survives.
            requestState.state.set(0)
        }
        positionListener = null

        // The outcome of the removal is not inspected. The method returns success whether or not
        // removal ran or succeeded.
        fusedClient
            ?.removeLocationUpdates(locationCallback)
            ?.toOutcome()

        return ApiSuccess(Unit)
    }

    /**
     * Invoked whenever there are new locations. Maps the [Location]s to [PositionEvent]s
     * with a time from [serverClock], before sending them out to [positionCallback].
     */
    fun onLocationResult(
        positionCallback: (List<PositionEvent>) -> Unit,
        currentTimePositions: Boolean,
        locations: List<Location>
    ) {
        // With currentTimePositions, each location's elapsed realtime is converted from
        // nanoseconds to whole milliseconds, truncating any remainder. For example, 5,000,000,123
        // ns becomes 5,000 ms, which is then mapped to server time. Without it, each event is
        // stamped with the server clock's current time as the mapping reaches it.
        positionCallback.invoke(
            locations.map { location ->
                PositionEvent.ofGpsProvider(
                    location,
                    if (currentTimePositions) serverClock.toServerTime(Duration.ofMillis(location.elapsedRealtimeNanos / 1_000_000)) else serverClock.currentTime(),
                    locationVerifier
                )
            })
    }
}
