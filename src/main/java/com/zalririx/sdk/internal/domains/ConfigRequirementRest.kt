package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Requirement specification for configuration fields.
 *
 * @property REQUIRED The field must be provided
 * @property OPTIONAL The field is optional
 * @property NOT_AVAILABLE The functionality is not available
 */
@Serializable
internal enum class ConfigRequirementRest {
    /**
     * These serial names are the wire values. Renaming a Kotlin constant keeps decoding working,
     * but changing a serial name does not.
     */
    @SerialName("required")
    REQUIRED,
    @SerialName("optional")
    OPTIONAL,
    @SerialName("notAvailable")
    NOT_AVAILABLE
}
