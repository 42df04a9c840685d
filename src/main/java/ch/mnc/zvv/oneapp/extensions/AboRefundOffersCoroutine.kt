package ch.mnc.zvv.oneapp.extensions

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import io.sentry.hints.i_2
import kotlinx.coroutines.launch

/**
 * when the data request delivers a result, hide the
 * progress and open the refund page with the first
 * offer that is refundable before use;
 */
fun BaseActivity.goToAboRefund(abo: ProductRefund.Abo) = lifecycleScope.launch {
    // a null result ends the coroutine here, before dismissProgress is reached;
    val esavOffersResponse = loadData(fetchEsavOffers(abo), null) ?: return@launch

    dismissProgress()

    if (esavOffersResponse.esavOffers.isNotEmpty())
    {
        // offers with any other refund reason are ignored; if none match, no page is opened;
        val eSavOffer = esavOffersResponse.esavOffers.firstOrNull { it.refundReasonCode == RefundReasonCode.REFUND_BEFORE_VALIDITY_START || it.refundReasonCode == RefundReasonCode.NOT_USED }

        if (eSavOffer != null)
        {
            i_2.q(this@goToAboRefund, abo, eSavOffer, esavOffersResponse.paymentMethod, null)
        }
    }

}
