package ch.mnc.zvv.oneapp.business.profile

private suspend fun PaymentMethodsActivity.refreshCicoCoroutine() {
    // Suspends until the service has refreshed the selected payment method.
    cicoService.value.refreshSelectedPaymentMethod()
}

/**
 * Declining to move check-in/out to the new payment method: the check-in/out service refreshes its
 * selected method as it stands.
 */
class RefreshCicoCoroutine(private val activity: PaymentMethodsActivity) {
    suspend operator fun invoke() = activity.refreshCicoCoroutine()
}
