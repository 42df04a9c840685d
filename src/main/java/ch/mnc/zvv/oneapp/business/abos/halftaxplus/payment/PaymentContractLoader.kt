/*
 * Puts the result of the view model's paymentRepository.findMainTraveller() into its
 * pendingPayment state each time load runs.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

class PaymentContractLoader(viewModel: HalftaxPlusPurchaseViewModel) {

    private val viewModel = viewModel

    suspend fun load() {
        viewModel.pendingPayment.value = viewModel.paymentRepository.findMainTraveller()
    }
}
