/*
 * Returns the lazily resolved owner's ViewModelStore; the first invoke triggers the Lazy's
 * initializer.
 */
package ch.datatrans.payment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreLambda constructor(
    private val lazyViewModel: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = this.lazyViewModel.value.viewModelStore
}
