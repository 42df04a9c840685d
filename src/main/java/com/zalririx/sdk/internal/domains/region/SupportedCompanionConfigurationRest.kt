/*
 * Serializable model of a region's companion settings: a type, a companion cap, required pass
 * rules, and optional birth-date and name rules.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.internal.domains.ConfigRequirementRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present, including
 * the nullable ones.
 */
@Serializable
internal data class SupportedCompanionConfigurationRest(
	@SerialName("type")
	val type: String,
	@SerialName("maximumCompanions")
	val maximumCompanions: Int,
	@SerialName("passes")
	val passes: ConfigRequirementRest,
	@SerialName("dateOfBirth")
	val dateOfBirth: ConfigRequirementRest?,
	@SerialName("firstName")
	val firstName: ConfigRequirementRest?,
	@SerialName("lastName")
	val lastName: ConfigRequirementRest?,
)
