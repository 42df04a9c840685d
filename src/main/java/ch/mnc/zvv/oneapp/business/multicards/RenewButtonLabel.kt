package ch.mnc.zvv.oneapp.business.multicards

import androidx.databinding.ObservableField
import app.AppContext
import ch.mnc.zvv.oneapp.integration.R

class RenewButtonLabel(private val viewModel: MulticardViewModel) : ObservableField<String>() {

    /**
     * Computed on every get. The first matching case wins, so refunded or cancelled outranks stop
     * selection and traveller count.
     */
    override fun get(): String {
        return when {
            viewModel.isRefundedOrCancelled() -> AppContext.getContext().getString(R.string.multicard_my_mkf_renew_button)
            viewModel.isStopSelectionAvailable() -> AppContext.getContext().getString(R.string.search_stop_search_origin)
            viewModel.flattenTravellerRows().size > 1 -> AppContext.getContext()
                .getString(R.string.multicard_my_mkf_devalue_button, String.format("%d", viewModel.flattenTravellerRows().size))

            viewModel.flattenTravellerRows().size == 1 -> AppContext.getContext().getString(R.string.multicard_my_mkf_devalue_single_button)
            else -> AppContext.getContext().getString(R.string.multicard_my_mkf_devaluate_title)
        }!!
    }
}
