/*
 * Feeds paymentFlow() into a LoadingStateCollector, and a null flow is skipped.
 */
package ch.mnc.zvv.oneapp.business.common

internal class PaymentFlowCollectCoroutine(
    private val viewModel: OrderPaymentViewModel,
) {
    suspend fun run() {
        viewModel.paymentFlow()?.collect(LoadingStateCollector(viewModel, 1))
    }


}
