/*
 * Computes the renew button's label from the view model's state on every get, instead of storing a
 * value.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.databinding.ObservableField
import app.ui.support.UiHelpers.requireAppContext as AppContext
import ch.mnc.zvv.oneapp.integration.R

class RenewButtonLabel(private val viewModel: MulticardViewModel) : ObservableField<String>() {

    override fun get(): String {
        // The first match wins: refunded or cancelled, then stop selection, then the traveller row
        // count. For example, three rows give the devalue button text with "3", and no rows give
        // the devaluate title.
        return when {
            viewModel.isRefundedOrCancelled -> AppContext().getString(R.string.multicard_my_mkf_renew_button)
            viewModel.isStopSelectionAvailable() -> AppContext().getString(R.string.search_stop_search_origin)
            viewModel.flattenTravellerRows().size > 1 -> AppContext()
                .getString(R.string.multicard_my_mkf_devalue_button, String.format("%d", viewModel.flattenTravellerRows().size))

            viewModel.flattenTravellerRows().size == 1 -> AppContext().getString(R.string.multicard_my_mkf_devalue_single_button)
            else -> AppContext().getString(R.string.multicard_my_mkf_devaluate_title)
        }!!
    }
}
