/*
 * Implements the public Human companion configuration: besides the companion maximum and passes
 * requirement, it carries separate requirements for date of birth, first name and last name.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

internal data class Human(
    override val maximumCompanions: Int,
    override val passes: ConfigRequirement,
    override val dateOfBirth: ConfigRequirement,
    override val firstName: ConfigRequirement,
    override val lastName: ConfigRequirement
) : SupportedCompanionConfiguration.Human
