/*
 * Enumerates the three wire values of a fare-type requirement, each constant bound to its JSON
 * string by @SerialName.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class FareTypeConfigRequirementRest {
    @SerialName("available")
    AVAILABLE,

    @SerialName("fixedFull")
    FIXED_FULL,

    @SerialName("fixedHalf")
    FIXED_HALF,
}
