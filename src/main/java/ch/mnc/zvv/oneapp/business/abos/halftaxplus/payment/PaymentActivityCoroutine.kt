/*
 * Asks the activity's view model to open the contract document.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

suspend fun PaymentActivityCoroutine (component: HalftaxPlusPaymentActivity) {
    component.viewModel.openContractDocument(component)
}
