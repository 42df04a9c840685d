/*
 * Maps the text form <option name>:<provider> to a PositionProvider constant and back, returning
 * null when the text has no colon or names no constant.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.PositionProvider

/**
 * Provide a [TrackerClientOption] to set the [PositionProvider]
 */
internal data class PositionProviderStrategyClientOption(val positionProvider: PositionProvider) : TrackerClientOption(OptionName.POSITION_PROVIDER_STRATEGY) {

    companion object {
        fun fromString(trackerClientOptionString: String): PositionProviderStrategyClientOption? {
            val split = trackerClientOptionString.split(":".toRegex(), limit = 2).toTypedArray()
            return if (split.size == 2) {
                try {
                    // Uppercasing the value lets lower- or mixed-case text match constant names
                    // written in upper case; any other mismatch throws in valueOf and becomes
                    // null.
                    val enumName = split[1].uppercase()
                    PositionProviderStrategyClientOption(PositionProvider.valueOf(enumName))
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
    }

    override fun toString() = "$optionName:${positionProvider.name}"
}
