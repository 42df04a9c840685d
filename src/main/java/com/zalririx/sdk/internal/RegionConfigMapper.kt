/*
 * Converts a region configuration received as REST types into the public RegionConfig domain
 * model. toRegionConfig walks the REST object section by section. A section that is null stays
 * null, and a present one is rebuilt field by field. REST enums are turned into their domain
 * counterparts by when branches with no else. toConfigRequirement handles the three-valued
 * requirement used by four user fields. The object keeps no state, so calls are independent of
 * each other.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Amount
import com.zalririx.sdk.api.domains.ClassLevelConfigRequirement
import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.DailyReceiptConfigRequirement
import com.zalririx.sdk.api.domains.FareTypeConfigRequirement
import com.zalririx.sdk.api.domains.ImageFormat
import com.zalririx.sdk.api.domains.ImageMeta
import com.zalririx.sdk.api.domains.region.AppRatingPromptConfig
import com.zalririx.sdk.api.domains.region.LegalConfig
import com.zalririx.sdk.api.domains.region.MarketingConfig
import com.zalririx.sdk.api.domains.region.PaymentSettings
import com.zalririx.sdk.api.domains.region.RegionCompanionsConfiguration
import com.zalririx.sdk.api.domains.region.RegionConfig
import com.zalririx.sdk.api.domains.region.SupportedOneTimeCompanionConfiguration
import com.zalririx.sdk.api.domains.region.TravelAuthorizationConfig
import com.zalririx.sdk.api.domains.region.UserConfig
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.internal.domains.ClassLevelConfigRequirementRest
import com.zalririx.sdk.internal.domains.CompanionsConfigurationRestConverter
import com.zalririx.sdk.internal.domains.ConfigRequirementRest
import com.zalririx.sdk.internal.domains.DailyReceiptConfigRequirementRest
import com.zalririx.sdk.internal.domains.FareTypeConfigRequirementRest
import com.zalririx.sdk.internal.domains.ImageFormatRest
import com.zalririx.sdk.internal.domains.region.RegionConfigRest

internal object RegionConfigMapper {

    /**
     * Builds the result in one constructor call. Scalar fields such as id, displayName,
     * description and timeZone are copied as they stand.
     */
    fun toRegionConfig(rest: RegionConfigRest): RegionConfig {
        // With no payment settings this is an empty list, not null. For example, a null
        // paymentSettings gives providers = [] here and paymentSettings = null in the result.
        val providers: List<PaymentProvider> = rest.paymentSettings?.providers ?: emptyList()

        // providers is the only argument passed by position, so it has to stay in its parameter's
        // place, right after timeZone, while the others are named.
        return RegionConfig(
            id = rest.id,
            displayName = rest.displayName,
            description = rest.description,
            mainImage = rest.mainImage?.map { image ->
                ImageMeta(
                    imageFormat = when (image.imageFormat) {
                        // Each image keeps its url and gets the matching domain format. A null
                        // image list stays null and an empty one maps to an empty list.
                        ImageFormatRest.VECTOR -> ImageFormat.VECTOR
                        ImageFormatRest.RASTER -> ImageFormat.RASTER
                        ImageFormatRest.RASTER2X -> ImageFormat.RASTER2X
                        ImageFormatRest.RASTER3X -> ImageFormat.RASTER3X
                    },
                    url = image.url
                )
            },
            timeZone = rest.timeZone,
            providers,
            userConfig = rest.userConfig?.let {
                // The four name and contact fields go through toConfigRequirement. A missing
                // rating prompt config stays null, and a present one copies its flag and journey
                // count.
                UserConfig(
                    firstName = toConfigRequirement(it.firstName),
                    lastName = toConfigRequirement(it.lastName),
                    dateOfBirth = toConfigRequirement(it.dateOfBirth),
                    financeEmail = toConfigRequirement(it.financeEmail),
                    dailyReceipt = when (it.dailyReceipt) {
                        // The when is used as a value and has no else. If a constant is added to
                        // the REST enum without a branch here, the code no longer compiles, and
                        // the same holds for every enum mapping in this file.
                        DailyReceiptConfigRequirementRest.AVAILABLE -> DailyReceiptConfigRequirement.AVAILABLE
                        DailyReceiptConfigRequirementRest.FIXED_ENABLED -> DailyReceiptConfigRequirement.FIXED_ENABLED
                        DailyReceiptConfigRequirementRest.FIXED_DISABLED -> DailyReceiptConfigRequirement.FIXED_DISABLED
                    },
                    appRatingPromptConfig = it.appRatingPromptConfig?.let { appRatingPrompt ->
                        AppRatingPromptConfig(
                            showAppRatingPrompt = appRatingPrompt.showAppRatingPrompt,
                            requiredNumberOfJourneys = appRatingPrompt.requiredNumberOfJourneys,
                        )
                    }
                )
            },
            travelAuthorizationConfig = rest.travelAuthorizationConfig?.let {
                // Fare type and class level are translated separately. showClassLevel is copied
                // unchanged.
                TravelAuthorizationConfig(
                    fareType = when (it.fareType) {
                        FareTypeConfigRequirementRest.AVAILABLE -> FareTypeConfigRequirement.AVAILABLE
                        FareTypeConfigRequirementRest.FIXED_FULL -> FareTypeConfigRequirement.FIXED_FULL
                        FareTypeConfigRequirementRest.FIXED_HALF -> FareTypeConfigRequirement.FIXED_HALF
                    },
                    classLevel = when (it.classLevel) {
                        ClassLevelConfigRequirementRest.AVAILABLE -> ClassLevelConfigRequirement.AVAILABLE
                        ClassLevelConfigRequirementRest.FIXED_FIRST -> ClassLevelConfigRequirement.FIXED_FIRST
                        ClassLevelConfigRequirementRest.FIXED_SECOND -> ClassLevelConfigRequirement.FIXED_SECOND
                    },
                    showClassLevel = it.showClassLevel
                )
            },
            marketingConfig = rest.marketingConfig?.let {
                // In this block the inner it shadows the outer one and refers to the campaign
                // amount. Its value and currency are copied into Amount. Without an amount the
                // result is a MarketingConfig whose amount is null.
                MarketingConfig(
                    mgmCampaignAmount = it.mgmCampaignAmount?.let {
                        Amount(
                            value = it.value,
                            currency = it.currency,
                        )
                    },
                )
            },
            legalConfig = rest.legalConfig?.let {
                // Only the revoke-consent flag is carried over.
                LegalConfig(
                    showRevokeConsentDeclaration = it.showRevokeConsentDeclaration,
                )
            },
            companions = rest.companions?.let {
                // supportedCompanions uses mapNotNull, so any entry the converter returns null for
                // is dropped. For example, three REST entries with one that cannot be converted
                // give a list of two. customValidations is passed through as is.
                RegionCompanionsConfiguration(
                    usesOneTimeCompanions = it.usesOneTimeCompanions,
                    maximumCompanions = it.maximumCompanions,
                    supportedCompanions = it.supportedCompanions.mapNotNull { companionRest ->
                        CompanionsConfigurationRestConverter.toDomain(companionRest)
                    },
                    supportedOneTimeCompanions = it.supportedOneTimeCompanions.map {
                        // Here it is each one-time companion entry, not the companions section.
                        // Every entry is kept and its five fields are copied.
                        SupportedOneTimeCompanionConfiguration(
                            type = it.type,
                            maximumCompanions = it.maximumCompanions,
                            externalType = it.externalType,
                            displayName = it.displayName,
                            displayDescription = it.displayDescription,
                        )
                    },
                    customValidations = it.customValidations,
                )
            },
            paymentSettings = rest.paymentSettings?.let {
                // The providers list here is the same one passed positionally above, so both
                // places in RegionConfig hold the same providers.
                PaymentSettings(
                    defaultPaymentProvider = it.defaultProvider,
                    paymentProviders = it.providers,
                )
            }
        )
    }

    /**
     * A three-way translation with no fallback: every REST value gives a non-null domain value.
     */
    fun toConfigRequirement(rest: ConfigRequirementRest): ConfigRequirement {
        return when (rest) {
            ConfigRequirementRest.REQUIRED -> ConfigRequirement.REQUIRED
            ConfigRequirementRest.OPTIONAL -> ConfigRequirement.OPTIONAL
            ConfigRequirementRest.NOT_AVAILABLE -> ConfigRequirement.NOT_AVAILABLE
        }
    }

}
