/*
 * Maps a binding value to price display data, chosen by mode. Mode 0 tells whether a non-empty
 * list has a regular price above the discounted one. Mode 1 formats the discounted or the regular
 * price, negated, as a currency string. Any other mode returns the discounted price text only when
 * a discount is applied and there is more than one traveller offer, otherwise null.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.formatPrice
import ch.mnc.zvv.oneapp.integration.R
import app.ui.support.UiHelpers as ContextProvider

class PriceFormatter(
    private val viewModel: OrderPaymentViewModel,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // Zeigt an, ob der reguläre Preis höher als der reduzierte ist
                val list = value as List<*>?
                if (list!!.isEmpty()) {
                    return false
                }
                // Null prices count as 0, so a regular price with no discounted price counts as
                // higher.
                return (viewModel.regularPrice ?: 0) > (viewModel.discountedPrice ?: 0)
            }
            1 -> {
                val isDiscounted = value as Boolean
                val context = ContextProvider.getAppContext()
                val price = if (isDiscounted) viewModel.discountedPrice else viewModel.regularPrice
                return context.getString(
                    R.string.price_with_currency,
                    (-(price ?: 0)).formatPrice()
                )
            }
            else -> {
                value as List<*>
                val hasMultipleTravellers = viewModel.isDiscountApplied.value == true &&
                    (viewModel.travellerOffers.value?.size ?: 0) > 1
                val context = ContextProvider.getAppContext()
                val price = viewModel.discountedPrice
                val text = context.getString(
                    R.string.price_with_currency,
                    (price ?: 0).formatPrice()
                )
                return if (hasMultipleTravellers) text else null
            }
        }
    }
}
