/*
 * Collects the view model's failed auto-refund multicards as a flow and hands each emitted list to
 * RefundFailureCollector.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.asFlow

class CollectRefundsSuspend(private val viewModel: HomeViewModel3) {
	public suspend fun run() {
		viewModel.multicardViewModel.autoRefundFailureMulticards.asFlow().collect(RefundFailureCollector(viewModel))
	}
}
