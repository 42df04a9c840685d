/*
 * Reloads the activity's payment methods, passing false to reloadPaymentMethods.
 */
package ch.mnc.zvv.oneapp.business.profile

class PaymentMethodsDisableCoroutine(
    private val activity: PaymentMethodsActivity
) {
    suspend fun execute() {
        activity.viewModel.reloadPaymentMethods(false)
    }
}
