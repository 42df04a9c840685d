/*
 * Combines city-zone offer groups with the user's start and end zone choices, and derives prices,
 * display texts and the offers to book. Every property is recomputed on each read from cityOffers
 * and the two flags, so changing those vars changes the results at once. Price getters flatten all
 * groups' offers and take the lowest non-null price. Display texts come from the first offer of
 * the first group.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable

import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.integration.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class NovaCityOfferSelection(
    var cityOffers: List<NovaCityOffer>,
    var selectedCityStart: Boolean = false,
    var selectedCityEnd: Boolean = false
) : Parcelable {

    // Lowest price among the offers that cover the selected city zones
    val startPriceRaw: Int?
        get() = allOffers.filter {
            // The test is negated. With both flags set, only offers with both cityStart and
            // cityEnd remain. With neither flag set nothing is excluded, so the minimum spans
            // every offer.
            when {
                selectedCityStart && selectedCityEnd -> it.cityStart == null || it.cityEnd == null
                selectedCityStart -> it.cityStart == null
                selectedCityEnd -> it.cityEnd == null
                else -> false
            }.not()
        }.mapNotNull { it.price }.minOrNull()

    /**
     * These three getters split offers by which city fields are non-null. Each returns null when
     * no matching offer has a price.
     */
    val cityStartRawPrice: Int?
        get() =
            allOffers.filter {
                it.cityStart != null && it.cityEnd == null
            }.mapNotNull { it.price }.minOrNull()

    val cityEndRawPrice: Int?
        get() =
            allOffers.filter {
                it.cityStart == null && it.cityEnd != null
            }.mapNotNull { it.price }.minOrNull()

    val cityBothRawPrice: Int?
        get() =
            allOffers.filter {
                it.cityStart != null && it.cityEnd != null
            }.mapNotNull { it.price }.minOrNull()

    val title: String get() = UiHelpers.requireAppContext().getString(R.string.tickets_shop_city_ticket_title)

    val via: String? get() = firstNovaOffer?.via

    val originDestination: String get() = firstNovaOffer?.originDestination ?: "---"

    val durationText: String? get() = firstNovaOffer?.let { PeriodSegment(it.durationValue, it.durationUnit).display() }

    val tripTimeAndChanges: String? get() = firstNovaOffer?.tripTimeAndChanges

    val selectedOffers: List<NovaOffer>
        get() = when {
            // Only the first group whose type matches is used, and later groups of the same type
            // are ignored. When no flag is set, the list is empty.
            selectedCityStart && selectedCityEnd -> offersOf(CityOfferType.BOTH)
            selectedCityStart -> offersOf(CityOfferType.START)
            selectedCityEnd -> offersOf(CityOfferType.END)
            else -> emptyList()
        }

    /**
     * A missing flag counts as false, and with no offers at all the result is true.
     */
    val autoExtensionExtraTicketNotNecessary: Boolean
        get() = allOffers.all {
            (it.autoExtensionExtraTicketNotNecessary ?: false)
        }

    val hasCityStart: Boolean get() = cityOffers.any { it.cityOfferType != CityOfferType.END }
    val hasCityEnd: Boolean get() = cityOffers.any { it.cityOfferType != CityOfferType.START }

    /**
     * True only when no group is of type END. For example, groups START and BOTH make this true,
     * while hasCityEndAutoSelected is false.
     */
    val hasCityStartAutoSelected: Boolean
        get() = hasCityStart && cityOffers.all { it.cityOfferType != CityOfferType.END }

    val hasCityEndAutoSelected: Boolean
        get() = hasCityEnd && cityOffers.all { it.cityOfferType != CityOfferType.START }

    // --------------------------------------------------------------------------------------
    // Helpers
    // --------------------------------------------------------------------------------------

    private val allOffers: List<NovaOffer>
        get() = cityOffers.flatMap { it.novaOffers }

    private fun offersOf(type: CityOfferType): List<NovaOffer> = cityOffers.firstOrNull { it.cityOfferType == type }?.novaOffers.orEmpty()

    private val firstNovaOffer: NovaOffer?
        get() = cityOffers.firstOrNull()?.novaOffers?.firstOrNull()
}
