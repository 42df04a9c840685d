/*
 * Supplies a view model's creation extras by resolving the lazy owner on invoke: its default
 * extras when it implements HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
 */
package ch.datatrans.payment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasLambda internal constructor(
    private val lazyViewModel: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras>  {

    override fun invoke(): CreationExtras {
        val viewModel = this.lazyViewModel.value
        return (viewModel as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
