package ch.datatrans.payment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider for retrieving the ViewModelStoreOwner from the OwnerSupplier.
 */
internal class StoreProvider(private val provider: OwnerSupplier) : Function0<ViewModelStoreOwner> {
    /**
     * Delegates to the supplier on each call and caches nothing itself.
     */
    override fun invoke(): ViewModelStoreOwner = provider()
}
