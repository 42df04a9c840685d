/*
 * Supplies the ViewModel factory lazily, preferring the store owner's own default factory over the
 * owner's.
 */
package ch.datatrans.payment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider for the default factory used to create ViewModel instances.
 */
internal class DefaultFactoryProvider(
    private val owner: ViewModelOwner, private val storeLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * Reading storeLazy.value forces the lazy store owner; if it lacks a default factory, the safe
     * cast gives null and the owner's factory is used.
     */
    override fun invoke() = (storeLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: owner.defaultViewModelProviderFactory
}
