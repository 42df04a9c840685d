package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.lifecycle.lifecycleScope
import app.util3.AppUtils
import kotlinx.coroutines.launch

/**
 * The three actions of the payment screen (ActivityComposeLambda case 5): kind 1 pays the offer
 * (the purchase summary), kind 2 opens the contract document and kind 3 withdraws the signature
 * (PaymentResultCoroutine), which leads back to the shop.
 */
class PaymentAction(val activity: HalftaxPlusPaymentActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> AppUtils.openHalftaxPlusSummary(activity, activity.viewModel.contractOffer, false)
            2 -> activity.lifecycleScope.launch { PaymentActivityCoroutine(activity) }
            else -> activity.lifecycleScope.launch { PaymentResultCoroutine(activity) }
        }
    }
}
