/*
 * Immutable data class pairing fare-type and class-level requirements with a showClassLevel flag;
 * none of the three may be null.
 */
package com.zalririx.sdk.api.domains.region

import com.zalririx.sdk.api.domains.ClassLevelConfigRequirement
import com.zalririx.sdk.api.domains.FareTypeConfigRequirement

public data class TravelAuthorizationConfig(
    public val fareType: FareTypeConfigRequirement,
    public val classLevel: ClassLevelConfigRequirement,
    public val showClassLevel: Boolean
)
