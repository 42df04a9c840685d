/*
 * Handles back presses on the payment screen: cancels any autofill session, then closes the host
 * only when the Swish state has no pending result and is not busy.
 */
package ch.datatrans.payment

import android.view.autofill.AutofillManager
import androidx.activity.OnBackPressedCallback

class AutofillBackPressCallback(private val host: PaymentActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        host.getSystemService(AutofillManager::class.java)?.cancel()
        val state = host.swishState.value as SwishUiState

        // Back only closes while nothing is pending or busy
        if (state.pendingResult.value == null && state.isBusy.value != true) {
            host.close()
        }
    }
}
