/*
 * Each invocation launches the Google Pay flow in the view model's scope, which cancels it when
 * the view model is cleared.
 */
package ch.datatrans.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class WalletRequestAction(private val viewModel: GooglePayViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            GooglePayFlowCoroutine(viewModel).run()
        }
    }
}
