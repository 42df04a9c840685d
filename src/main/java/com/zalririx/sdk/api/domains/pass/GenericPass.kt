/*
 * An immutable pass with a generic meta id and display name. Data-class equality covers every
 * constructor value, including the private id, so two passes with different ids are never equal.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

data class GenericPass internal constructor(
    private val id: String?,
    private val tariffId: TariffId,
    private val classLevel: ClassLevel?,
    private val validFrom: Instant?,
    private val validTo: Instant?,
    private val createdAt: Instant?,
    private val metaId: String?,
    private val displayName: String?,
) : Pass {
    override fun id() = id
    override fun tariffId2() = tariffId
    override fun classLevel() = classLevel
    override fun validFrom() = validFrom
    override fun validTo() = validTo
    override fun createdAt() = createdAt
    fun metaId() = metaId
    fun displayName() = displayName

    companion object {
        /**
         * ofInternal takes createdAt last, while the constructor takes it before metaId and
         * displayName, so this call reorders the arguments.
         */
        internal fun ofInternal(id: String?, tariffId: TariffId, classLevel: ClassLevel?, validFrom: Instant?, validTo: Instant?, metaId: String?, displayName: String?, createdAt: Instant?): GenericPass =
            GenericPass(id, tariffId, classLevel, validFrom, validTo, createdAt, metaId, displayName)
    }
}
