/*
 * Computes the discount a coupon gives on a list of offers, in the offers' integer price units,
 * and formats the coupon's value for display. With a global fixed amount, the matching offers'
 * prices are summed and discounted once; otherwise each offer is discounted separately and the
 * results are added.
 */
package ch.mnc.zvv.oneapp.models

import app.ui.support.UiHelpers.requireAppContext
import ch.mnc.zvv.oneapp.extensions.priceToString
import ch.mnc.zvv.oneapp.integration.R
import java.math.BigDecimal
import java.math.RoundingMode

data class Coupon(val discount: Int, val percent: Boolean, val productNumbers: List<Int>, val percentageRoundingFactor: PercentageRoundingFactor?,
                  val globalFixedAmount: Boolean?, val userCode: String, val validSince: Long, val validUntil: Long) {
    fun getDiscount(offers: List<NovaOffer>) = if (globalFixedAmount == true) {
        offers.filter { productNumbers.contains(it.productNumber) }
                .let { filteredOffers ->
                    filteredOffers.firstOrNull()?.let { firstOffer ->
                        val price = filteredOffers.fold(0) { sum, offer -> sum + offer.price }
                        // Only the first matching offer's product number is passed, because all
                        // the filtered offers already match the coupon.
                        getDiscount(price, firstOffer.productNumber)
                    } } ?: 0
    } else {
        offers.fold(0) { sum, offer ->
            sum + getDiscount(offer.price, offer.productNumber)
        }
    }

    /**
     * A product missing from productNumbers gets 0, and a listed one gets either the rounded
     * percentage or the flat discount amount, whatever its cost.
     */
    fun getDiscount(cost: Int, productNumber: Int) = if (percent && productNumbers.contains(productNumber)) getPercentDiscount(cost) else if (productNumbers.contains(productNumber)) discount else 0

    /**
     * A null rounding factor falls to the else branch: a step of 5, rounded up. For example, cost
     * 1234 at 10% gives 123.4, then 123, then 24.6 steps, rounded up to 25, so the discount is
     * 125.
     */
    private fun getPercentDiscount(cost: Int) = percentageRoundingFactor.let { roundingFactor ->
        when (roundingFactor) {
            PercentageRoundingFactor.TENTH_OF_CHF -> Pair(10, RoundingMode.HALF_UP)
            PercentageRoundingFactor.CHF -> Pair(100, RoundingMode.HALF_UP)
            else -> Pair(5, RoundingMode.UP)
        }
    }.let { (precision, roundingMode) ->
        BigDecimal(cost)
                .multiply(BigDecimal(discount))
                .divide(BigDecimal(100))
                .setScale(0, RoundingMode.HALF_UP)
                .divide(BigDecimal(precision), 0, roundingMode)
                .multiply(BigDecimal(precision)).intValueExact()
    }

    /**
     * Percent coupons show as, for example, -15%; fixed ones show the negated amount inside the
     * currency string resource.
     */
    fun getFormattedValue() = if (percent) "-${discount}%" else requireAppContext().getString(R.string.price_with_currency, (-discount).priceToString())

}
