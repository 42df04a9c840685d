package ch.mnc.zvv.oneapp.business

/**
 * Base class for dialog fragments that inflate a data binding of their own in onCreateView.
 * Fragments without data binding extend [AppFragment].
 */



open class BindingFragment :
    JobDialogFragment()
{
}
