/*
 * Submits the preorder through the view model and opens the payment success screen once its
 * signing succeeds.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.models.PreorderContractResponse

internal suspend fun HalftaxPlusPurchaseSummaryActivity.submitPreorderCoroutine(
    preOrderContractResponse: PreorderContractResponse
) {
    this.viewModel.submitPreorder(preOrderContractResponse) {
        this.launchPaymentSuccess()
    }
}
