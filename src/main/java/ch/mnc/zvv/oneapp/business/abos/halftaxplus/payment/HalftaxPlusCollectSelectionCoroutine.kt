/*
 * Each non-null pending preorder is submitted in its own lifecycle coroutine, so collecting never
 * waits for a submission to finish.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun HalftaxPlusPurchaseSummaryActivity.collectSelectionCoroutine() {
    viewModel.pendingPayment.collect { response ->
        if (response != null) {
            lifecycleScope.launch {
                submitPreorderCoroutine(response)
            }
        }
    }
}
