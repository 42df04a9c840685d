package ch.mnc.zvv.oneapp.business.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * The ticket drawer: a full-screen dialog that shows the ticket carousel of [HomeDrawerView] and
 * closes with it. The callers set the search to restore or run before showing it.
 */
class HomeDrawerFragment : DialogFragment() {
    var clearResults: Boolean = false
    var pendingQuery: String? = null
    var restoreSearch: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        HomeDrawerView(requireContext(), null).apply {
            onClose = { dismissAllowingStateLoss() }
        }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
