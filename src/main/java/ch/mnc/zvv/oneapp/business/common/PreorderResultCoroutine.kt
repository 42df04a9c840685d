/*
 * Finishes a preorder by requesting its tickets, dismissing progress on either outcome, logging
 * one sales-success analytics event per returned ticket plus one for a multicard if present, and
 * passing the result to handleTicketsResponse. Afterwards it clears the pending discount when
 * loadedState is true, and for an HTA payment method it marks the halftax plus balance store as
 * loading and refreshes it on appScope.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import injection.resolve
import kotlinx.coroutines.launch

suspend fun OrderBaseActivity.preorderResultCoroutine(preorderResponse: PreorderResponse) {
    // A null ticket response ends the call right after progress is dismissed, so no events are
    // logged, no response is handled and no balance refresh runs.
    val response = viewModel.requestTickets(preorderResponse) ?: run {
        dismissProgress()
        return
    }
    dismissProgress()
    response.tickets.forEach { productResponse ->
        AnalyticsTracker.trackEvent(
            "UserAction",
            "sales success",
            mapOf(
                "product_number" to productResponse.productNumber,
                "leistung_id" to productResponse.leistungId,
                "price" to productResponse.price,
                "funnel" to viewModel.order.saleFunnel.value,
                "product_type" to viewModel.productType().name.lowercase(),
            )
        )
    }
    response.multicard?.also {
        AnalyticsTracker.trackEvent(
            "UserAction",
            "sales success",
            mapOf(
                "product_number" to it.productNumber,
                "leistung_id" to it.leistungId,
                "price" to it.price,
                "funnel" to viewModel.order.saleFunnel.value,
                "product_type" to viewModel.productType().name.lowercase(),
            )
        )
    }
    handleTicketsResponse(preorderResponse, response)

    val paymentMethod = resultLiveData.value
    val wasHTA = paymentMethod?.isHTA() == true

    if (viewModel.loadedState.value == true) {
        viewModel.checkoutState.pendingDiscount = null
    }
    if (wasHTA) {
        val halftaxPlusBalanceStore = resolve(null, HalftaxPlusBalanceStore::class.java)
        // isLoading is set before the launch so observers see the loading state before the refresh
        // begins.
        halftaxPlusBalanceStore.isLoading.value = true
        appScope.launch {
            halftaxPlusBalanceStore.refresh()
        }
    }
}
