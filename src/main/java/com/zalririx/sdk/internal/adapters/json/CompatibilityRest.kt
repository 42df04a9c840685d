/*
 * Lists the client compatibility states that a custom serializer decodes. It maps them onto
 * journey tracking results: UNSUPPORTED gives a not-ready reason, and OLD gives a warning.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.CompatibilityRestSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = CompatibilityRestSerializer::class)
internal enum class CompatibilityRest {
    @SerialName("latest")
    LATEST,

    @SerialName("old")
    OLD,

    @SerialName("unsupported")
    UNSUPPORTED,

    /**
     * UNKNOWN and ERROR have no wire name here, so how they arise depends on the custom
     * serializer.
     */
    UNKNOWN,
    ERROR,
    ;

    /**
     * Only UNSUPPORTED gives a reason; every other state returns null.
     */
    fun toNotReadyReason(): JourneyTracking.NotReadyReason? =
        when (this) {
            CompatibilityRest.UNSUPPORTED -> JourneyTracking.NotReadyReason.EXPIRED_CLIENT
            else -> null
        }
}

/**
 * Only OLD gives the old-client warning. UNSUPPORTED returns null here because toNotReadyReason
 * handles it.
 */
internal fun CompatibilityRest.toWarning(): JourneyTracking.Warning? =
    when (this) {
        CompatibilityRest.OLD -> JourneyTracking.Warning.OldClient
        else -> null
    }
