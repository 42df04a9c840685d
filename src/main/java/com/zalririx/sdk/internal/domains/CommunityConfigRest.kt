/*
 * Decodes a community configuration payload with kotlinx.serialization and exposes it through the
 * CommunityConfig interface. Each requirement field holds a wire-level enum, and its accessor maps
 * it constant-for-constant onto the public domain enum, so callers see only domain types.
 * Companion settings are converted by CompanionsConfigurationRestConverter, the campaign amount
 * passes through unchanged, and the class-level visibility flag gets a default.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ClassLevelConfigRequirement
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.DailyReceiptConfigRequirement
import com.zalririx.sdk.api.domains.FareTypeConfigRequirement
import com.zalririx.sdk.api.domains.MgmCampaignAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only companions is renamed on the wire: it is read from the "companionsConfig" key. The other
 * properties use their own names as keys. Only mgmCampaignAmount and showClassLevel can hold null.
 */
@Serializable
internal data class CommunityConfigRest(
    val firstName: ConfigRequirementRest,
    val lastName: ConfigRequirementRest,
    val dateOfBirth: ConfigRequirementRest,
    val financeEmail: ConfigRequirementRest,
    val dailyReceipt: DailyReceiptConfigRequirementRest,
    val fareType: FareTypeConfigRequirementRest,
    val classLevel: ClassLevelConfigRequirementRest,
    val mgmCampaignAmount: MgmCampaignAmount?,
    val showClassLevel: Boolean?,
    @SerialName("companionsConfig")
    val companions: CompanionsConfigurationRest,
) : CommunityConfig {
    /**
     * The when has no else branch. Adding a constant to ClassLevelConfigRequirementRest therefore
     * stops compilation here until it is mapped. The same holds for every mapping below.
     */
    override fun classLevel(): ClassLevelConfigRequirement =
        when (classLevel) {
            ClassLevelConfigRequirementRest.AVAILABLE -> ClassLevelConfigRequirement.AVAILABLE
            ClassLevelConfigRequirementRest.FIXED_FIRST -> ClassLevelConfigRequirement.FIXED_FIRST
            ClassLevelConfigRequirementRest.FIXED_SECOND -> ClassLevelConfigRequirement.FIXED_SECOND
        }

    /**
     * Companion settings are not mapped inline; they go through the shared converter, which builds
     * the domain CompanionsConfiguration.
     */
    override fun companions(): CompanionsConfiguration = CompanionsConfigurationRestConverter.toDomain(companions)

    override fun dailyReceipt(): DailyReceiptConfigRequirement =
        when (dailyReceipt) {
            DailyReceiptConfigRequirementRest.AVAILABLE ->
                DailyReceiptConfigRequirement.AVAILABLE
            DailyReceiptConfigRequirementRest.FIXED_ENABLED ->
                DailyReceiptConfigRequirement.FIXED_ENABLED
            DailyReceiptConfigRequirementRest.FIXED_DISABLED ->
                DailyReceiptConfigRequirement.FIXED_DISABLED
        }

    /**
     * dateOfBirth, financeEmail, firstName and lastName all use ConfigRequirementRest and map it
     * the same way. For example, OPTIONAL on the wire becomes ConfigRequirement.OPTIONAL.
     */
    override fun dateOfBirth(): ConfigRequirement =
        when (dateOfBirth) {
            ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
            ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
            ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
        }

    override fun fareType(): FareTypeConfigRequirement =
        when (fareType) {
            FareTypeConfigRequirementRest.AVAILABLE -> FareTypeConfigRequirement.AVAILABLE
            FareTypeConfigRequirementRest.FIXED_FULL ->
                FareTypeConfigRequirement.FIXED_FULL
            FareTypeConfigRequirementRest.FIXED_HALF ->
                FareTypeConfigRequirement.FIXED_HALF
        }

    override fun financeEmail(): ConfigRequirement =
        when (financeEmail) {
            ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
            ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
            ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
        }

    override fun firstName(): ConfigRequirement =
        when (firstName) {
            ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
            ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
            ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
        }

    override fun lastName(): ConfigRequirement =
        when (lastName) {
            ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
            ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
            ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
        }

    /**
     * The value is returned as decoded, including null.
     */
    override fun mgmCampaignAmount(): MgmCampaignAmount? = mgmCampaignAmount
    /**
     * A null stored value becomes true, so the result is false only when the payload holds false.
     */
    override fun showClassLevel(): Boolean = showClassLevel ?: true // Default to true if not provided.
}
