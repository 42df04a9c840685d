package ch.mnc.zvv.oneapp.business

import androidx.databinding.ViewDataBinding

/**
 * Base class for dialog fragments with a data binding of type [T].
 */

open class BindingDialogFragment<T : ViewDataBinding> : JobDialogFragment() {

    var binding: T? = null

    /**
     * The binding is cleared on destroy so the fragment stops referencing its views.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
