/*
 * Turns one option string into its TrackerClientOption. The text before the first colon picks the
 * kind. Options with no value map to their single object, and options with a value parse the whole
 * string through their own fromString. An unknown name and an unparsable value both end in the
 * same IllegalArgumentException.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * Reads a tracker client option from its "name:value" form.
 */
internal object TrackerClientOptionFactory {
    fun fromString(trackerClientOptionString: String): TrackerClientOption {
        // With no colon the whole string is the name, so both "beOutEnabled" and
        // "syncInterval:60000" resolve to a known name.
        val name = trackerClientOptionString.substringBefore(':')
        val option: TrackerClientOption? = when (TrackerClientOption.OptionName.fromWireName(name)) {
            TrackerClientOption.OptionName.BACKGROUND_HIGH_ACCURACY_STRATEGY ->
                BackgroundHighAccuracyTrackerClientOption.fromString(trackerClientOptionString)
            // Options with no value ignore anything after a colon, so "beOutEnabled:x" still gives
            // the object.
            TrackerClientOption.OptionName.BE_OUT_ENABLED -> BeOutEnabledClientOption
            TrackerClientOption.OptionName.BE_OUT_POLLING_INTERVAL ->
                BeOutPollingIntervalTrackerClientOption.fromString(trackerClientOptionString)
            TrackerClientOption.OptionName.CHECKOUT_WARNING_IGNORED -> CheckoutWarningIgnoredTrackerClientOption
            TrackerClientOption.OptionName.CHECKOUT_WARNING_INTERVAL ->
                CheckoutWarningIntervalClientOption.fromString(trackerClientOptionString)
            TrackerClientOption.OptionName.HEARTBEAT_INTERVAL ->
                HeartbeatIntervalClientOption.fromString(trackerClientOptionString)
            TrackerClientOption.OptionName.POSITION_PROVIDER_STRATEGY ->
                PositionProviderStrategyClientOption.fromString(trackerClientOptionString)
            TrackerClientOption.OptionName.PROCESSED_MOTION_DATA -> ProcessedMotionDataTrackerClientOption
            // The full string is passed on, not just the value; this parser splits at the colon
            // itself and returns null for a missing or non-integer value.
            TrackerClientOption.OptionName.SYNC_INTERVAL ->
                SyncIntervalTrackerClientOption.fromString(trackerClientOptionString)
            TrackerClientOption.OptionName.TRACKING_IDLE_TIMER ->
                TrackingIdleTimerClientOption.fromString(trackerClientOptionString)
            null -> null
        }
        // Reached with null both for an unknown name and for a known name whose value fails to
        // parse, for example "syncInterval:abc"; the message quotes the whole input.
        return option ?: throw IllegalArgumentException("Unknown tracker client option '$trackerClientOptionString'")
    }
}
