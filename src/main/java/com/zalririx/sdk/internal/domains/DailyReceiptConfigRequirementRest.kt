/*
 * Enumerates the three wire values of a daily-receipt requirement; @SerialName binds each constant
 * to its camel-case JSON string.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class DailyReceiptConfigRequirementRest {

    @SerialName("available")
    AVAILABLE,

    @SerialName("fixedEnabled")
    FIXED_ENABLED,

    @SerialName("fixedDisabled")
    FIXED_DISABLED,
}
