package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

/**
 * The contract of the position providers (fused, GPS and fake) that [PositionMonitorImpl] drives.
 */
internal interface LocationProviderApi : LocationStatusHandler {
    /**
     * Requests positions at [accuracyLevel] for [locationCallback]; with [currentTimePositions]
     * a position carries the server time of its fix instead of the time of its delivery.
     */
    suspend fun setAccuracyLevel(
        accuracyLevel: PositioningAccuracyLevel,
        locationCallback: (List<PositionEvent>) -> Unit,
        currentTimePositions: Boolean
    ): ApiOutcome<Unit>

    /**
     * Stops the position updates and drops the callback.
     */
    suspend fun awaitReady(): ApiOutcome<Unit>

    /**
     * Whether the location permissions are granted.
     */
    fun isRunning(): Boolean

    /**
     * Whether the location provider that this provider uses is enabled.
     */
    fun isConnected(): Boolean

    /**
     * Calls [function] when the device's location settings change.
     */
    fun setCallback(function: () -> Unit)

    /**
     * Stops watching the location settings.
     */
    fun stop()

    fun hasPermission(): Boolean = isRunning()

    fun setStatusListener(listener: (PositionProviderStatus) -> Unit) = onState(listener)

    fun release() = onCompleted()

    fun isAccuracyAppropriate(): Boolean = isConnected()

    fun isHighAccuracyEnabled(): Boolean = isAccuracyAppropriate()

    fun isAccuracySufficient(): Boolean = isAccuracyAppropriate()
}
