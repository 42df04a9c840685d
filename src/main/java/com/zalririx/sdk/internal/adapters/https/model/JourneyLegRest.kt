package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable

/**
 * The wire form of a journey leg; [type] tells a public transport leg from another one.
 */
@Serializable
internal sealed class JourneyLegRest {
    abstract val type: String
}
