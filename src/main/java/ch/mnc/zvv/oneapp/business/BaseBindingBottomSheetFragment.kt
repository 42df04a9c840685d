/*
 * Holds a fragment's data binding and releases it when the fragment is destroyed.
 */
package ch.mnc.zvv.oneapp.business

import androidx.databinding.ViewDataBinding

open class BaseBindingBottomSheetFragment<T : ViewDataBinding> : BaseBottomSheetFragment() {
    var binding: T? = null

    /**
     * Final so the binding is released on every destroy; it is null afterwards.
     */
    final override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
