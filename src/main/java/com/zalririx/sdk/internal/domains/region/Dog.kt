/*
 * Internal data class implementing the public Dog companion configuration; equality, hashing and
 * copy come from its two overridden constructor values.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

internal data class Dog(
    override val maximumCompanions: Int,
    override val passes: ConfigRequirement
) : SupportedCompanionConfiguration.Dog
