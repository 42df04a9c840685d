/*
 * Reads auto-refunded multicard lists as a flow into MultiCardRefundCollector, suspending while
 * collection lasts.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.asFlow

internal class ObserveMultiCardsContinuation(val viewModel: HomeViewModel3) {

    suspend fun run() {
        viewModel.multicardViewModel.autoRefundSuccessMulticards.asFlow().collect(MultiCardRefundCollector(viewModel))
    }

}
