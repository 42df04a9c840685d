package ch.mnc.zvv.oneapp.business.profile

private suspend fun PaymentMethodsActivity.refreshCicoCoroutine() {
    // Suspends until the service has refreshed the selected payment method.
    cicoService.value.refreshSelectedPaymentMethod()
}
