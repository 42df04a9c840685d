package ch.mnc.zvv.oneapp.business

import androidx.fragment.app.Fragment

/**
 * Base class for fragments without data binding.
 * Fragments with data binding extend [BindingFragment].
 */
open class AppFragment : Fragment()
