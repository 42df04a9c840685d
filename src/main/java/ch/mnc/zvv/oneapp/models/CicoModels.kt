/*
 * Derives epoch times from stations, preferring actual over scheduled times, and builds price
 * strings from journey price info. The list properties pick one amount per journey,
 * formatPriceList adds them up, and formatPrice renders the currency followed by the amount
 * divided by 100.
 */
package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.extensions.formatCoordinate

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.journey.v3.TimedStation

/**
 * At least one of arriveAt or scheduledArriveAt must be set, or the !! throws.
 */
fun TimedStation.arriveOrScheduleArriveAt(): Long {
    return arriveAt?.toEpochMilli() ?: scheduledArriveAt?.toEpochMilli()!!
}

/**
 * The same rule applies to departure: the actual time wins, then the scheduled time, and if both
 * are missing it throws.
 */
fun TimedStation.departOrScheduleDepartAt(): Long {
    return departAt?.toEpochMilli() ?: scheduledDepartAt?.toEpochMilli()!!
}

fun formatPrice(currency: String?, price: Int?): String? {
    price ?: return null
    // Integer division drops the remainder, so a price of 250 becomes 2 before formatting.
    return "${currency} ${formatCoordinate(31, (price / 100))}"
}

private fun List<JourneyV3>.formatPriceList(priceList: List<Int>): String? {
    if (priceList.isEmpty()) {
        return null
    }

    // This throws if no journey in the list has a currency, and the first non-null currency labels
    // the whole sum.
    val currency = this
        .firstNotNullOf { it.priceInfo.currency }

    return formatPrice(currency, priceList.reduce { acc, i -> acc + i })
}

val List<JourneyV3>.formattedEstimatedPrice: String?
    get() {
        // Falls back to the regular price when no final price is known yet
        val priceList = this.mapNotNull { (it.priceInfo.finalPrice ?: it.priceInfo.price)?.value }

        return formatPriceList(priceList)
    }

val List<JourneyV3>.formattedFinalPrice: String?
    get() {
        // Journeys without a final price are skipped, so the sum may cover only some of them.
        val priceList = this.mapNotNull { it.priceInfo.finalPrice?.value }

        return formatPriceList(priceList)
    }

val JourneyV3.formattedPrice: String?
    get() {
        val currency = this.priceInfo.currency
        val price = this.priceInfo.price

        return formatPrice(currency, price?.value)
    }

val JourneyV3.formattedRawPrice: String?
    get() {
        val currency = this.priceInfo.currency
        val rawPrice = this.priceInfo.rawPrice

        return formatPrice(currency, rawPrice?.value)
    }
