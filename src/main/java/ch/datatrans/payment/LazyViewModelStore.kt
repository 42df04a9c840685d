/*
 * Returns the ViewModelStore of a lazily resolved owner, reading the lazy only when invoked; a
 * value that is not an owner throws ClassCastException.
 */
package ch.datatrans.payment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelStore(
    private val viewModelLazy: Lazy<Any>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (viewModelLazy.value as ViewModelStoreOwner).viewModelStore
}
