/*
 * Starts a preorder transaction via PaymentHelper with false, handing it a
 * PaymentMethodsActionHandler of kind 2.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.helpers.PaymentHelper

class PaymentMethodsLoadCoroutine(
    private val activity: PaymentMethodsActivity
) {
    suspend fun execute() {
        PaymentHelper.startPreorderTransaction(activity, false, PaymentMethodsActionHandler(activity, 2))
    }
}
