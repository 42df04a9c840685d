/*
 * Delivers Android LocationManager updates for a chosen accuracy level and converts fix times into
 * server-clock readings. setAccuracyLevel stores the time mode. When the level changes, it first
 * calls awaitReady, which clears the callback and removes platform updates. setLocationListener
 * then stores the new callback and registers platformListener on the main dispatcher. Status and
 * settings calls are passed straight to the injected handlers.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import kotlinx.coroutines.withContext
import com.zalririx.sdk.internal.ApiFailure
import com.zalririx.sdk.internal.ApiOutcome
import com.zalririx.sdk.internal.ApiSuccess
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.LocationUtils.isLocationProviderEnabled as isProviderEnabled

internal class GpsLocationProvider(private val context: Context,
                                   private val serverClock: ServerClock,
                                   internal val locationVerifier: LocationProviderDetector,
                                   private val permissionChecker: LocationPermissionChecker,
                                   private val statusHandler: LocationStatusHandler,
                                   private val settingsChangeHandler: ProviderListener,
                                   private val dispatcherProvider: DispatcherProvider) : LocationProviderApi,
    ProviderListener, LocationStatusHandler {

    /**
     * Null when the service is missing or is not a LocationManager. In that case
     * setLocationListener returns a FAILED failure and awaitReady skips the removal.
     */
    private val locationManager: LocationManager? = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    override fun setCallback(function: OperationReference) {
        settingsChangeHandler.setCallback(function)
    }

    /**
     * The same instance is both registered and removed, so removeUpdates matches the earlier
     * registration.
     */
    internal val platformListener = PositionLocationListener(this)
    internal var locationListener: ((List<PositionEvent>) -> Unit)? = null
    private var accuracyLevel: PositioningAccuracyLevel? = null
    private var useServerTime: Boolean = false

    override fun onCompleted() {
        statusHandler.onCompleted()
    }

    override fun onState(listener: (PositionProviderStatus) -> Unit) {
        statusHandler.onState(listener)
    }

    private suspend fun setLocationListener(
        locationListener: ((List<PositionEvent>) -> Unit)?,
        level: PositioningAccuracyLevel,
    ): ApiOutcome<Unit> {
        if (locationManager == null) {
            return ApiFailure(
                PositionProviderException(
                    "could not create LocationManager",
                    throwable = null,
                    PositionProviderStatus.FAILED
                )
            )
        }
        this.locationListener = locationListener

        // A minimum time of 0 ms and a minimum distance of 0 m request every fix. This overload
        // delivers on the calling thread's Looper, which is why the call is made on the main
        // dispatcher.
        withContext(dispatcherProvider.main()) {
            locationManager.requestLocationUpdates(
                level.androidProviderName(),
                0,
                0f,
                platformListener,
            )
        }

        return ApiSuccess(Unit)
    }

    override suspend fun awaitReady(): ApiOutcome<Unit> {
        locationListener = null
        locationManager?.removeUpdates(platformListener)
        return ApiSuccess(Unit)
    }

    override suspend fun setAccuracyLevel(
        newLevel: PositioningAccuracyLevel,
        onLocationChanged: (List<PositionEvent>) -> Unit,
        useServerTime: Boolean,
    ): ApiOutcome<Unit> {
        this.useServerTime = useServerTime
        // Same level: only the listener is registered again
        if (accuracyLevel == newLevel) {
            return setLocationListener(onLocationChanged, newLevel)
        }
        accuracyLevel = newLevel
        when (val result = awaitReady()) {
            is ApiFailure<*> -> return result
            is ApiSuccess<*> -> {
                // updates stopped; continue with the new level
            }
        }
        return setLocationListener(onLocationChanged, newLevel)
    }

    /**
     * Only permissions are checked here, not whether updates are registered.
     */
    override fun isRunning(): Boolean = permissionChecker.hasAllLocationPermissions()

    /**
     * Always checks the "gps" provider, whatever accuracy level is set.
     */
    override fun isConnected(): Boolean = isProviderEnabled("gps", context)

    override fun stop() = settingsChangeHandler.stop()

    internal fun createLocationEvent(
        location: Location,
    ): ServerClockReading {
        // Nanoseconds become milliseconds by integer division; for example, 5_250_000_000 ns gives
        // 5250 ms for toServerTime. Otherwise the current server time is used, ignoring when the
        // fix was taken.
        return if (useServerTime) {
            serverClock.toServerTime(Duration.ofMillis(location.elapsedRealtimeNanos / 1_000_000))
        } else {
            serverClock.currentTime()
        }
    }
}
