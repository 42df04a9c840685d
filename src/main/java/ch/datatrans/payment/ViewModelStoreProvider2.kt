package ch.datatrans.payment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Helper class to access the [ViewModelStore] lazily.
 */
internal class ViewModelStoreProvider2(
    private val viewModelHolder: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * The lazy owner is first resolved when the store is requested.
     */
    override fun invoke() = viewModelHolder.value.viewModelStore
}
