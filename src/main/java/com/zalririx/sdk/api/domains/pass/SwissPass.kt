/*
 * A SwissPass kept as a Pass whose tariff id is never supplied by callers, because both factories
 * set the same fixed tariff id literal. Besides the common Pass values, it holds the card's CKM
 * number and its travelcards, and both of these are nullable.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard

data class SwissPass internal constructor(
    private val id: String?,
    private val tariffId: TariffId,
    private val classLevel: ClassLevel?,
    private val validFrom: Instant?,
    private val validTo: Instant?,
    private val createdAt: Instant?,
    private val ckmNumber: CkmNumber?,
    private val travelcards: List<SwissPassTravelcard>?,
) : Pass {
    override fun id() = id
    override fun tariffId2() = tariffId
    override fun classLevel() = classLevel
    override fun validFrom() = validFrom
    override fun validTo() = validTo
    override fun createdAt() = createdAt
    fun ckmNumber() = ckmNumber
    fun travelcards() = travelcards

    companion object {
        /**
         * The public entry point, which needs only a CKM number; the id, class level, validity,
         * creation time and travelcards all start null.
         */
        @JvmStatic
        fun create(ckmNumber: CkmNumber): SwissPass =
            SwissPass(null, TariffId.create("T-CH-swisspass"), null, null, null, null, ckmNumber, null)
        /**
         * ofInternal places ckmNumber and travelcards before classLevel, unlike the constructor,
         * which puts them last.
         */
        internal fun ofInternal(id: String?, ckmNumber: CkmNumber?, travelcards: List<SwissPassTravelcard>?, classLevel: ClassLevel?, validFrom: Instant?, validTo: Instant?, createdAt: Instant?): SwissPass =
            SwissPass(id, TariffId.create("T-CH-swisspass"), classLevel, validFrom, validTo, createdAt, ckmNumber, travelcards)
    }
}
