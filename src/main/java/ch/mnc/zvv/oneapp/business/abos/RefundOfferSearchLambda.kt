/*
 * Fetches eSAV offers for a ticket's leistungId and opens the refund flow for the first offer
 * whose reason is NOT_USED. The progress indicator is hidden once the load ends.
 * RefundOpenCoroutine then runs on the default context; if no such offer exists, an
 * offer-not-found message appears instead.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.ProductRefundFactory
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.business.common.FetchNovaEsavOffersCoroutine
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import ch.mnc.zvv.oneapp.models.Ticket
import dialogs.DialogUtils
import kotlinx.coroutines.withContext

suspend fun BaseActivity.refundOfferSearch(
    product: Ticket,
    callingFragment: AboSubmenuSheetFragment
) {
    // Without a leistungId no request is made, resp stays null, and neither the refund flow nor
    // the message is shown.
    val resp = product.leistungId?.let { leistId ->
        loadData(
            FetchNovaEsavOffersCoroutine(
                leistId,
                null
            ),
            null
        )
    }
    dismissProgress()
    (resp as GetNovaEsavOffersResponse?)?.let { response ->
        if (response.esavOffers.isNotEmpty()) {
            val offer = response.esavOffers.find { offer -> offer.refundReasonCode == RefundReasonCode.NOT_USED }
            if (offer != null) {
                ProductRefundFactory.create(product)?.let { refund ->
                    withContext(
                        getDefaultContext(),
                        RefundOpenCoroutine(callingFragment, refund, offer, response)
                    )
                }
                // Returning here also skips the message when ProductRefundFactory yields no refund
                // for this ticket.
                return
            }
        }

        // Reached when the response has no offers or none with reason NOT_USED.
        DialogUtils.showMessageDialog(callingFragment.requireActivity(), R.string.offer_not_found)
    }
}
