package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * A new tracker is stored: the check-in attempt is recorded for it.
 */
internal suspend fun CheckInEventRecorder.onTrackerCreated(trackerData: TrackerData) = recordCheckIn(trackerData.id)

/**
 * The server already has a tracker, which is resumed instead of created: the stored check-in
 * attempt belongs to no new tracker and is dropped.
 */
internal fun CheckInEventRecorder.onTrackerAlreadyExists() = checkInAttemptStorage.clear()

/** The member of an error's data object, or null when the data is no object. */
internal operator fun JsonElement.get(key: String): JsonElement? = (this as? JsonObject)?.get(key)

internal fun TrackerActiveMonitor.stopMonitoring() = stopTrackerMonitoring()

/**
 * The device states that the idle analytics events carry.
 */
internal typealias CombinedSourceObserver = DeviceStateInspector

internal val DeviceStateInspector.isDeviceIdleMode: Boolean get() = isDeviceIdleMode()

internal val DeviceStateInspector.isIgnoringBatteryOptimizations: Boolean get() = isIgnoringBatteryOptimizations()

internal val DeviceStateInspector.isInteractive: Boolean get() = isInteractive()

internal val DeviceStateInspector.isKeyguardLocked: Boolean get() = isKeyguardLocked()

internal val DeviceStateInspector.locationPowerSaveModeName: String get() = getLocationPowerSaveModeName()

internal val DeviceStateInspector.standbyBucketName: String get() = getStandbyBucketName()

/** The stored authorization token, or null when none is stored. */
internal val TokenListenerRegistry.token: com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken?
    get() = getToken()

/** The tracking session that the buffer's events belong to. */
internal var TrackingEventBuffer.processor: TrackingSession?
    get() = currentTracker
    set(value) {
        currentTracker = value
    }

/** Starts the session's tracking for the way the tracker was started. */
internal fun TrackingSession.start(launchType: TrackerStartMode) = startTracking(launchType)

/** Called once the session's late events are flushed, when the session is finished. */
internal var TrackingSession.onFinished: (() -> Unit)?
    get() = lateEventsDoneCallback
    set(value) {
        lateEventsDoneCallback = value
    }
