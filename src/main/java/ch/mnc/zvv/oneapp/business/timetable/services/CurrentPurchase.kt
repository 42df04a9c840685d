/*
 * Holds the fetched offers, the prepared order and the search options of one ticket purchase until
 * it is taken.
 */
package ch.mnc.zvv.oneapp.business.timetable.services

import ch.mnc.zvv.oneapp.models.GetNovaOffersResponse
import ch.mnc.zvv.oneapp.models.NovaOrder

data class CurrentPurchase(
    val offersResponse: GetNovaOffersResponse,
    val novaOrder: NovaOrder,
    val forceFirstClass: Boolean,
    val viaList: String?,
    val searchForArrival: Boolean
)
