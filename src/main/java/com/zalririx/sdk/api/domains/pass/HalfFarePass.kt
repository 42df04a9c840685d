/*
 * A half-fare pass whose values are private and read through the Pass getters. The public create()
 * builds an instance with a null id, class level and creation time, while ofInternal fills every
 * field.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

data class HalfFarePass internal constructor(
    private val id: String?,
    private val tariffId: TariffId,
    private val classLevel: ClassLevel?,
    private val validFrom: Instant?,
    private val validTo: Instant?,
    private val createdAt: Instant?,
) : Pass {
    override fun id() = id
    override fun tariffId2() = tariffId
    override fun classLevel() = classLevel
    override fun validFrom() = validFrom
    override fun validTo() = validTo
    override fun createdAt() = createdAt

    companion object {
        @JvmStatic
        fun create(productId: TariffId, validFrom: Instant?, validTo: Instant?): HalfFarePass =
            HalfFarePass(null, productId, null, validFrom, validTo, null)
        /**
         * ofInternal takes classLevel last, but the constructor expects it third, right after
         * tariffId.
         */
        internal fun ofInternal(id: String?, tariffId: TariffId, validFrom: Instant?, validTo: Instant?, createdAt: Instant?, classLevel: ClassLevel?): HalfFarePass =
            HalfFarePass(id, tariffId, classLevel, validFrom, validTo, createdAt)
    }
}
