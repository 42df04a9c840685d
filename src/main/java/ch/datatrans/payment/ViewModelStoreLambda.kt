/*
 * Returns the tokenization sheet activity's view model store each time it is invoked.
 */
package ch.datatrans.payment

import androidx.lifecycle.ViewModelStore
import ch.datatrans.payment.bottomsheet.tokenization.PCIPTokenizationRequestSheetActivity

class ViewModelStoreLambda(private val activity: PCIPTokenizationRequestSheetActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
