package com.zalririx.sdk.internal

import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import kotlinx.coroutines.tasks.await

/**
 * The platform location provider for an accuracy level: GPS for HIGH, the network for BALANCED.
 */
internal fun PositioningAccuracyLevel.androidProviderName(): String = when (this) {
    PositioningAccuracyLevel.HIGH -> LocationManager.GPS_PROVIDER
    PositioningAccuracyLevel.BALANCED -> LocationManager.NETWORK_PROVIDER
}

/**
 * Awaits a Play services task, its exception as the failure.
 */
internal suspend fun <T> Task<T>.toOutcome(): Outcome<T, Exception> = try {
    ApiSuccess(await())
} catch (e: Exception) {
    ApiFailure(e)
}

/**
 * The provider whose accuracy the journey's readiness checks ask about.
 */
internal val PositionMonitorImpl.accuracyMonitor: LocationProviderApi
    get() = positionProvider

internal val PositionMonitor.accuracyChecker: LocationProviderApi
    get() = (this as PositionMonitorImpl).positionProvider

/**
 * Builds the GPS position provider, the one that does without Play services.
 */
internal fun LocationModule.provideFusedLocationTracker(
    context: android.content.Context,
    serverClock: ServerClock,
    locationVerifier: LocationProviderDetector,
    permissionChecker: com.zalririx.sdk.api.utils.LocationPermissionChecker,
    statusHandler: LocationStatusHandler,
    settingsChangeHandler: ProviderListener,
    dispatcherProvider: DispatcherProvider,
) = GpsLocationProvider(
    context,
    serverClock,
    locationVerifier,
    permissionChecker,
    statusHandler,
    settingsChangeHandler,
    dispatcherProvider,
)

/**
 * Follows the position provider's status while station lookup is enabled, and stops following it
 * otherwise.
 */
internal fun PositionMonitor.setStatusListenerEnabled(enabled: Boolean) {
    val monitor = this as PositionMonitorImpl
    if (enabled) monitor.startStatusListener2() else monitor.positionProvider.release()
}
