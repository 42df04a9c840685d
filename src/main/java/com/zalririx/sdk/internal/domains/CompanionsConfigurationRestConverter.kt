package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration
import com.zalririx.sdk.internal.RegionConfigMapper
import com.zalririx.sdk.internal.domains.region.Bike
import com.zalririx.sdk.internal.domains.region.Dog
import com.zalririx.sdk.internal.domains.region.Human
import com.zalririx.sdk.internal.domains.region.SupportedCompanionConfigurationRest

/**
 * Converter for companions configuration from API format to domain models.
 */
internal object CompanionsConfigurationRestConverter {

    /**
     * Converts companions configuration from API format to domain model.
     *
     * @param rest The companions configuration from the API
     * @return CompanionsConfiguration domain model
     */
    fun toDomain(rest: CompanionsConfigurationRest): CompanionsConfiguration {
        return CompanionsConfigurationRestToDomain(rest)
    }

    /**
     * Converts a supported companion configuration from API format to domain model.
     *
     * @param rest The supported companion configuration from the API
     * @return SupportedCompanionConfiguration domain model, or null if the type is unknown
     * or a human companion lacks date of birth, first name or last name requirements
     */
    fun toDomain(rest: SupportedCompanionConfigurationRest): SupportedCompanionConfiguration? {
        // The type is matched as an exact, case-sensitive string. Any other value, such as
        // "Human", yields null instead of throwing, so callers have to skip null entries.
        return when (rest.type) {
            "human" -> {
                // A human entry missing any one of these three requirements is dropped as null. A
                // partial Human is never built.
                if (rest.dateOfBirth != null && 
                    rest.firstName != null && 
                    rest.lastName != null) {
                    Human(
                        maximumCompanions = rest.maximumCompanions,
                        passes = RegionConfigMapper.toConfigRequirement(rest.passes),
                        dateOfBirth = RegionConfigMapper.toConfigRequirement(rest.dateOfBirth),
                        firstName = RegionConfigMapper.toConfigRequirement(rest.firstName),
                        lastName = RegionConfigMapper.toConfigRequirement(rest.lastName)
                    )
                } else {
                    null
                }
            }
            "dog" -> Dog(
                maximumCompanions = rest.maximumCompanions,
                passes = when (rest.passes) {
                    // This when has no else branch. A new ConfigRequirementRest constant will not
                    // compile until it is mapped here and in the bike branch.
                    ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
                    ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
                    ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
                }
            )
            "bike" -> Bike(
                maximumCompanions = rest.maximumCompanions,
                passes = when (rest.passes) {
                    ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
                    ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
                    ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
                }
            )
            else -> null // Unknown companion type
        }
    }
}
