/*
 * Holds the decoded server info: an optional compatibility state, the server time parsed by a
 * dedicated instant serializer, and optional download and metadata URLs.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

@Serializable
internal data class InfoRest(
    val clientCompatibility: CompatibilityRest?,
    @Serializable(with = InstantSerializer2::class)
    val time: Instant,
    val downloadPageUrl: String?,
    val gtcMetaUrl: String?,
    val ppMetaUrl: String?,
    val wrwMetaUrl: String?,
)
