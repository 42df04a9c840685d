package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.util3.AppUtils
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import kotlinx.coroutines.launch

/**
 * The three actions of the payment screen (ActivityComposeLambda case 5): kind 1 pays the offer
 * (the purchase summary), kind 2 opens the contract document and kind 3 opens the signing screen.
 */
class PaymentAction(val activity: HalftaxPlusPaymentActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        val offer = activity.viewModel.contractOffer
        when (kind) {
            1 -> AppUtils.openHalftaxPlusSummary(activity, offer, false)
            2 -> activity.lifecycleScope.launch { activity.viewModel.openContractDocument(activity) }
            else -> activity.startActivity(
                Intent(activity, HalftaxPlusSignContractActivity::class.java).putExtra("OFFER", offer)
            )
        }
    }
}
