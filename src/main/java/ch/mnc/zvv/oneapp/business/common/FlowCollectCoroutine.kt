/*
 * Suspends while collecting the store's payment flow, handing each emitted value to a
 * LoadingStateCollector.
 */
package ch.mnc.zvv.oneapp.business.common

internal suspend fun OrderPaymentViewModel.flowCollectCoroutine() {
    paymentStore.paymentFlow.collect(LoadingStateCollector(this, 0))
}
