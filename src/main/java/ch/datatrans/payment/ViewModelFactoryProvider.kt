/*
 * Chooses the default view model factory of the lazily produced owner when that owner offers one.
 * Otherwise it falls back to the handler's default factory.
 */
package ch.datatrans.payment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
    @JvmField val owner: PaymentButtonHandler,
    @JvmField val ownerProducer: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value creates the owner on first access if it does not yet exist.
        val value = ownerProducer.value
        val hasDefaultViewModelProviderFactory = value as? HasDefaultViewModelProviderFactory
        val defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory ?: owner.defaultViewModelProviderFactory
    }
}
