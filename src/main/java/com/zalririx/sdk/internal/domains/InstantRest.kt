/*
 * Carries a timestamp as epoch milliseconds, serialized through InstantSerializer2 and returned
 * unchanged by toEpochMilli.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

@Serializable(with = InstantSerializer2::class)
internal data class InstantRest(
    val value: Long,
) : Instant {
    override fun toEpochMilli(): Long = value
}
