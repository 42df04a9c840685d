/*
 * Builds the idleAnalytics tracking event. It is a JSON snapshot of the device's idle, battery,
 * screen and lock state, read from the observer, tagged with the observer type, the shortened
 * intent action, the app source and the server time.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class IdleAnalyticsEventFactory(
    private val serverClock: ServerClock,
    private val androidManager: CombinedSourceObserver,
) {

    fun buildIdleEvent(observerType: String, intentAction: String?): DataEvent {
        return DataEvent(
            "idleAnalytics",
            buildJsonObject {
                put("observerType", observerType)
                // Strips the two Android action prefixes, so android.intent.action.SCREEN_OFF is
                // sent as SCREEN_OFF; a null action stays null.
                put(
                    "intentAction",
                    intentAction
                        ?.removePrefix("android.intent.action.")
                        ?.removePrefix("android.os.action.")
                )
                put("deviceIdleMode", androidManager.isDeviceIdleMode)
                put("ignoringBatteryOptimizations", androidManager.isIgnoringBatteryOptimizations)
                put("interactive", androidManager.isInteractive)
                put("keyguardLocked", androidManager.isKeyguardLocked)
                // Location power save mode and standby bucket are added only when the feature flag
                // is enabled.
                if (FeatureFlags.isEnabled()) {
                    put("locationPowerSaveMode", androidManager.locationPowerSaveModeName)
                    put("appStandbyBucket", androidManager.standbyBucketName)
                }
            },
            TrackingEventSource.APP,
            serverClock.currentTime()
        )
    }
}
