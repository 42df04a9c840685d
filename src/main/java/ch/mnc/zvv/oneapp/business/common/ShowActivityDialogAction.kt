/*
 * Starts a preorder transaction from the fragment's host activity and, whatever result the
 * callback gets, runs a PaymentMethodResultHandler for the fragment.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.PaymentHelper

internal class ShowActivityDialogAction(private val fragment: PaymentMethodOptionsFragment) {
    suspend fun run() {
        val parent = fragment.requireActivity() as BaseActivity
        PaymentHelper.startPreorderTransaction(parent, false) { _ -> PaymentMethodResultHandler(fragment, 1)(null) }
    }
}
