/*
 * Wraps a list of offers for display. Origin and destination, title, trip time and via text all
 * come from the first offer whose product number marks it as point-to-point, and they fall back to
 * "---" or null when no offer matches. The start price scans every offer for the lowest price and
 * formats it into a localized string resource through the application context.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable

import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.parcelize.Parcelize
import app.ui.support.UiHelpers.requireAppContext

/**
 * Nova DV Offer
 * Contains a list of [NovaOffer]
 */
@Parcelize
data class NovaDVOffer(
    val novaOffers: List<NovaOffer>,
) : Parcelable {

    /**
     * first [NovaOffer] which is a point-to-point ticket offer
     */
    private val firstPointToPointNovaOffer: NovaOffer?
        get() = novaOffers.firstOrNull {
            it.isPointToPointTicketOffer
        }

    val originDestination: String
        get() = firstPointToPointNovaOffer?.originDestination ?: "---"

    val startPrice: String
        get() {
            var minPrice: Int? = null

            for (offer in novaOffers) {
                val currentPrice = offer.price

                // The first offer seeds the minimum and each later offer replaces it only when
                // cheaper. For example, prices 900, 450, 700 give 450. With an empty list the
                // minimum stays null.
                if (minPrice == null) {
                    minPrice = currentPrice
                } else if (minPrice > currentPrice) {
                    minPrice = currentPrice
                }
            }

            return requireAppContext().getString(R.string.tickets_shop_starting_price, minPrice.formatCoordinate())
        }

    val title: String?
        get() = firstPointToPointNovaOffer?.productName

    val tripTimeAndChanges
        get() = firstPointToPointNovaOffer?.tripTimeAndChanges

    val via: String?
        get() = firstPointToPointNovaOffer?.via
}
