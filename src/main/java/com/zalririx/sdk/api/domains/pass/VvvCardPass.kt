/*
 * A card pass whose tariff id ofInternal fixes to one literal, so callers pass the card number
 * instead. Beyond the common Pass values, it carries the number, a nullable list of dominoNames
 * strings and an optional user image id.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.ImageId

data class VvvCardPass internal constructor(
    private val id: String?,
    private val tariffId: TariffId,
    private val classLevel: ClassLevel?,
    private val validFrom: Instant?,
    private val validTo: Instant?,
    private val createdAt: Instant?,
    private val number: String?,
    private val dominoNames: List<String>?,
    private val userImageId: ImageId?,
) : Pass {
    override fun id() = id
    override fun tariffId2() = tariffId
    override fun classLevel() = classLevel
    override fun validFrom() = validFrom
    override fun validTo() = validTo
    override fun createdAt() = createdAt
    fun number() = number
    fun dominoNames() = dominoNames
    fun userImageId() = userImageId

    companion object {
        /**
         * The argument order differs from the constructor: number comes second here but sits after
         * createdAt in the constructor.
         */
        internal fun ofInternal(id: String?, number: String?, classLevel: ClassLevel?, validFrom: Instant?, validTo: Instant?, createdAt: Instant?, dominoNames: List<String>?, userImageId: ImageId?): VvvCardPass =
            VvvCardPass(id, TariffId.create("T-AT-vvv"), classLevel, validFrom, validTo, createdAt, number, dominoNames, userImageId)
    }
}
