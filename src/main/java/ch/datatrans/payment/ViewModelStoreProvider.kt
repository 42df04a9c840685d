package ch.datatrans.payment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider for retrieving the ViewModelStoreOwner from the OwnerSupplier.
 */
internal class ViewModelStoreProvider(private val provider: OwnerSupplier) : Function0<ViewModelStoreOwner> {
    /**
     * Delegates to the supplier on every call, returning the holder it was built with.
     */
    override fun invoke(): ViewModelStoreOwner = provider()
}
