/*
 * Wraps PaymentContent in a composable lambda and runs it with a composer handed in by the caller,
 * for callers that hold a Composer rather than a composable scope.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

/** The payment screen's content with the composer passed by hand, as ActivityComposeLambda case 5 calls it. */
object HalftaxPlusPaymentContentKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun paymentContent(
        offer: HtaPlusContractOffer,
        isLoading: Boolean,
        onPayClick: () -> Unit,
        onTermsClick: () -> Unit,
        onSignClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // The lambda is always invoked with 0, so the caller's changed flags are not passed on.
        val content: @Composable () -> Unit = { PaymentContent(offer, isLoading, onPayClick, onTermsClick, onSignClick) }
        (content as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
