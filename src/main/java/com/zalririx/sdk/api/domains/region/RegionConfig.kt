/*
 * Immutable region settings as a data class: only id and timeZone are required, and every other
 * setting may be null.
 */
package com.zalririx.sdk.api.domains.region

import org.jetbrains.annotations.Nullable as ExpernalNullable
import com.zalririx.sdk.api.domains.ImageMeta
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider

public data class RegionConfig(
    public val id: String,
    public val displayName: String?,
    public val description: String?,
    public val mainImage: List<ImageMeta>?,
    public val timeZone: String,
    @ExpernalNullable public val paymentProviders: List<PaymentProvider>?,
    public val userConfig: UserConfig?,
    public val travelAuthorizationConfig: TravelAuthorizationConfig?,
    public val marketingConfig: MarketingConfig?,
    public val legalConfig: LegalConfig?,
    public val companions: RegionCompanionsConfiguration?,
    public val paymentSettings: PaymentSettings?
)
