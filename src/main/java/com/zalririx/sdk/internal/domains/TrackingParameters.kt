/*
 * Serializable tracking options carrying a single hasExtent flag under that same key.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TrackingParameters(@SerialName("hasExtent") val hasExtent: Boolean)
