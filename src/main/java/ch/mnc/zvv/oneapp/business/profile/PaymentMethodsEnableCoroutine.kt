/*
 * Reloads payment methods with true, then dismisses progress once the suspending reload returns.
 */
package ch.mnc.zvv.oneapp.business.profile

class PaymentMethodsEnableCoroutine(
    private val activity: PaymentMethodsActivity
) {
    suspend fun execute() {
        activity.viewModel.reloadPaymentMethods(true)
        activity.dismissProgress()
    }
}
