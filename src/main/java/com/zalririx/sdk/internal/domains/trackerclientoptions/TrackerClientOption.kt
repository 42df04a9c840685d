/*
 * Base of every tracker option: each subclass fixes its OptionName. That name's wire text is both
 * what toString prints and the key the factory uses to pick the kind when parsing.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * An option that the server sets on a tracker, written "name:value" (or just "name").
 */
abstract class TrackerClientOption(val optionName: OptionName) {

    enum class OptionName(private val wireName: String) {
        BACKGROUND_HIGH_ACCURACY_STRATEGY("backgroundHighAccuracyStrategy"),
        BE_OUT_ENABLED("beOutEnabled"),
        BE_OUT_POLLING_INTERVAL("beOutPollingInterval"),
        CHECKOUT_WARNING_IGNORED("checkoutWarningIgnored"),
        CHECKOUT_WARNING_INTERVAL("checkoutWarningInterval"),
        HEARTBEAT_INTERVAL("heartbeatInterval"),
        POSITION_PROVIDER_STRATEGY("positionProviderStrategy"),
        PROCESSED_MOTION_DATA("processedMotionData"),
        SYNC_INTERVAL("syncInterval"),
        TRACKING_IDLE_TIMER("trackingIdleTimer");

        /**
         * Printing the wire name lets templates such as "$optionName:$value" build the wire form
         * directly.
         */
        override fun toString(): String = wireName

        companion object {
            /**
             * The match is exact and case-sensitive; an unknown name gives null, which
             * TrackerClientOptionFactory turns into an exception.
             */
            fun fromWireName(wireName: String): OptionName? = entries.firstOrNull { it.wireName == wireName }
        }
    }

    /**
     * An option with no value prints as its bare name, for example "beOutEnabled".
     */
    override fun toString(): String = optionName.toString()
}
