package ch.datatrans.payment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Helper class that supplies the [ViewModelStoreOwner] created by [producer].
 */
internal class ViewModelOwnerProvider(private val producer: OwnerSupplier) :
    () -> ViewModelStoreOwner {
    /**
     * Calls producer on every invocation, so the owner is never cached here.
     */
    override operator fun invoke(): ViewModelStoreOwner = producer()
}
