package ch.mnc.zvv.oneapp.business

import androidx.databinding.ViewDataBinding

/**
 * Base class for fragments with data binding.
 * Fragments without data binding extend [AppFragment].
 */



open class BindingFragment<T : ViewDataBinding> :
    AppFragment()
{
}
