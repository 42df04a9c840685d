/*
 * Sets isLoading around the loadData call and only then inspects the result. A null response, a
 * null list or an empty list leaves every other view model field as it was.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.RefundReasonCode

/**
 * Loads the e-SAV offers and stores the payment method, the exchange offer
 * and the refund offer in the view model.
 */
class EsavOffersLoader(private val viewModel: AboOfferViewModel) {

    suspend fun load() {
        viewModel.isLoading.value = java.lang.Boolean.TRUE
        val offers = loadData(EsavOffersFetcher(viewModel)::fetch, null) as GetNovaEsavOffersResponse?
        viewModel.isLoading.value = java.lang.Boolean.FALSE
        if (offers != null && offers.esavOffers != null && !offers.esavOffers.isEmpty()) {

            viewModel.paymentMethodType = offers.paymentMethod

            // Only the first offer per reason code is stored; if no offer carries that code, the
            // field keeps its earlier value.
            offers.esavOffers.firstOrNull { it.refundReasonCode == RefundReasonCode.EXCHANGE }
                ?.let { viewModel.offer.set(it) }

            offers.esavOffers.firstOrNull { it.refundReasonCode == RefundReasonCode.REFUND_AFTER_VALIDITY_START }
                ?.let { viewModel.refundOffer.set(it) }
        }
    }

}
