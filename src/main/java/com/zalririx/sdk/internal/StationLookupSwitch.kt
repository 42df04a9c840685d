/*
 * Decides whether station lookup is on and lets callers change it. With no override, lookup is on
 * while tracking is active or when quick start lookup is configured. A set call stores an
 * override, but changes are refused while tracking.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

class StationLookupSwitch(
    private val zalririxSdkParameters: ZalririxSdkParameters,
    private val journeyStateInformer: JourneyStateHolder
) {
    /**
     * Null until a successful change; once set, it wins over both tracking state and parameters,
     * even after tracking later starts.
     */
    private var overrideValue: Boolean? = null

    fun isStationLookupEnabled() =
        overrideValue ?: (journeyStateInformer.isTrackingActive || zalririxSdkParameters.quickStartStationLookup)

    fun setStationLookupEnabled(enabled: Boolean): StationLookupManagementError.StationLookupProhibitedDuringTracking? {
        Logger.debug("ke", "currentJourneyState(): ${journeyStateInformer.state}")
        // Asking for the value already in effect returns null at once, even during tracking.
        if (enabled == isStationLookupEnabled()) {
            return null
        }

        if (journeyStateInformer.isTrackingActive) {
            Logger.error("ke", "can't change lookup state while tracker is TRACKING(${journeyStateInformer.state}).")
            return StationLookupManagementError.StationLookupProhibitedDuringTracking
        }

        // Example: idle with quick start off, passing true stores true and returns null.
        overrideValue = enabled

        return null
    }

    /**
     * The switch under the names the SDK calls it by.
     */
    fun setEnabled(enabled: Boolean) = setStationLookupEnabled(enabled)

    fun isEnabled() = isStationLookupEnabled()
}
