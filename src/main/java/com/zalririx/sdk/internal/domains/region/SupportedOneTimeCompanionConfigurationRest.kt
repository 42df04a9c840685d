/*
 * Serializable model of a region's one-time companion option, holding its two type strings, a
 * companion cap and display text.
 */
package com.zalririx.sdk.internal.domains.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only displayDescription may be null; every other field must decode to a non-null value.
 */
@Serializable
internal data class SupportedOneTimeCompanionConfigurationRest(
	@SerialName("type")
	val type: String,
	@SerialName("externalType")
	val externalType: String,
	@SerialName("maximumCompanions")
	val maximumCompanions: Int,
	@SerialName("displayName")
	val displayName: String,
	@SerialName("displayDescription")
	val displayDescription: String?,
)
