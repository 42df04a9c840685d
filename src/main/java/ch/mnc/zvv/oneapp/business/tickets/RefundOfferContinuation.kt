package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.FetchNovaEsavOffersCoroutine
import ch.mnc.zvv.oneapp.business.common.ProductRefundFactory
import ch.mnc.zvv.oneapp.helpers.createMainHandler
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import dialogs.showMessageDialog
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity

/** Opens the refund overview for [refund] with [offer]; the context is the fragment's activity. */
private fun android.content.Context.q(refund: ch.mnc.zvv.oneapp.business.common.ProductRefund, offer: ch.mnc.zvv.oneapp.models.NovaSavOffer, paymentMethod: String, traveller: ch.mnc.zvv.oneapp.models.Traveller?) =
    ProductRefundOverviewActivity.start(this as android.app.Activity, refund, offer, paymentMethod, traveller)

class RefundOfferContinuation(
    private val leistungId: String,
    private val owner: TicketFragment,
    private val currentActivity: BaseActivity,
    private val product: Product
) {
    suspend operator fun invoke() {
        // The progress goes when the fetch ends, or is cancelled with the fragment's view while the activity stays.
        val offers = try {
            loadData(FetchNovaEsavOffersCoroutine(leistungId, null), null)
        } finally {
            if (!currentActivity.isDestroyed) currentActivity.dismissProgress()
        }
        // The rest is skipped if the fragment was detached or lost its view during the fetch.
        if (owner.isAdded && owner.view != null) {
            // A null response ends here, after the progress is dismissed.
            val response = offers ?: return
            val tickets = (product as? Multicard)?.tickets
            // A multicard with tickets is refunded as partial use; otherwise as not used.
            val refundReason = if (tickets.isNullOrEmpty()) RefundReasonCode.NOT_USED else RefundReasonCode.PARTIAL_USE
            // Only an offer with exactly that reason code is accepted.
            val offer = response.esavOffers.firstOrNull { it.refundReasonCode == refundReason }
            if (offer == null) {
                if (owner.isAdded) owner.activity?.let { activity ->
                    activity.showMessageDialog(R.string.offer_not_found)
                }
                return
            }
            if (!owner.isAdded || owner.view == null) return
            // The fragment's onResume runs 500 ms later, independent of the refund steps below.
            createMainHandler().postDelayed(Runnable { owner.onResume() }, 500L)

            // Stops when no refund can be built for this product.
            val refund = ProductRefundFactory.create(product) ?: return
            if (!owner.isAdded) return
            owner.context?.let { ctx ->
                ctx.q(refund, offer, response.paymentMethod, null)
            }
        }
    }
}
