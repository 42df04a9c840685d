package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A pass of the user or of a companion, such as a half-fare card, which changes what a journey
 * costs.
 */
sealed interface Pass {
    fun id(): String?
    fun tariffId2(): TariffId
    fun classLevel(): ClassLevel?
    fun validFrom(): Instant?
    fun validTo(): Instant?
    fun createdAt(): Instant?
}
