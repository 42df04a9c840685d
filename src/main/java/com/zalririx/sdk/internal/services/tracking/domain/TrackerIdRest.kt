/*
 * Wraps a tracker id string; as an inline value class it serializes as the bare string.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class TrackerIdRest(val value: String) : TrackerId {

    override fun value(): String = value
}
