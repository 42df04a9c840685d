/*
 * Renders the half-fare-plus purchase summary as a four-argument function that the caller invokes
 * with a composer. invoke wraps Summary in a composable lambda and runs it with that composer.
 * Summary reads the offer from the shared State and the loading flag from the activity's view
 * model. Pay and terms each launch a suspend step on the activity's lifecycle scope, which is
 * cancelled when the activity is destroyed, and the sign callback does nothing.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.openTermsCoroutine
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.paymentCoroutine
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import kotlinx.coroutines.launch

/**
 * The purchase summary (ActivityComposeLambda case 6, kind 1), shown for each traveller that the
 * animated content passes in: the offer held by [summary], paid with a payment method that the
 * user picks, and its terms.
 */
class HandleRedirectContinuation(
    @JvmField val kind: Int,
    @JvmField val activity: HalftaxPlusPurchaseSummaryActivity,
    @JvmField val summary: State<*>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, traveller: Any?, composer: Any?, changed: Any?): Any? {
        // The scope and traveller arguments are never read, and changed is replaced by 0. The cast
        // lets the composable lambda run with the composer passed in.
        val content: @Composable () -> Unit = { Summary() }
        (content as Function2<Composer, Int, Unit>)(composer as Composer, 0)
        return Unit
    }

    @Composable
    private fun Summary() {
        // While the State holds no offer, the summary draws nothing.
        val offer = summary.value as HtaPlusContractOffer? ?: return
        // Collecting the flow as state recomposes the summary each time the loading flag changes.
        val isLoading = activity.viewModel.isLoading.collectAsState().value
        PaymentContent(
            offer,
            isLoading,
            onPayClick = { activity.lifecycleScope.launch { activity.paymentCoroutine() } },
            onTermsClick = { activity.lifecycleScope.launch { activity.openTermsCoroutine() } },
            onSignClick = {},
        )
    }
}
