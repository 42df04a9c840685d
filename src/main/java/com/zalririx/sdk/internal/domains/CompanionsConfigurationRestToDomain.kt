package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

/**
 * The domain view of a [CompanionsConfigurationRest]; companions of an unknown type are left out.
 */
internal data class CompanionsConfigurationRestToDomain(
    private val rest: CompanionsConfigurationRest,
) : CompanionsConfiguration {
    override val maximumCompanions: Int
        get() = rest.maximumCompanions

    override val supportedCompanions: List<SupportedCompanionConfiguration>
        get() = rest.supportedCompanions.mapNotNull { CompanionsConfigurationRestConverter.toDomain(it) }
}
