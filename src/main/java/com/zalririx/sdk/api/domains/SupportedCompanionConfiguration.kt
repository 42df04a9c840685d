package com.zalririx.sdk.api.domains

/**
 * A kind of companion that a community supports, with the details it asks for.
 */
sealed interface SupportedCompanionConfiguration {
    val maximumCompanions: Int
    val passes: ConfigRequirement

    interface Human : SupportedCompanionConfiguration {
        val dateOfBirth: ConfigRequirement
        val firstName: ConfigRequirement
        val lastName: ConfigRequirement
    }

    interface Bike : SupportedCompanionConfiguration

    interface Dog : SupportedCompanionConfiguration
}
