/*
 * Waits for the view model's terms URL, then sets SignContractScreen, given that URL and the
 * activity, as the compose view's content.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import app.databinding.ComposeBinding
import kotlinx.coroutines.CoroutineScope

class LoadContractContinuation(private val activity: HalftaxPlusSignContractActivity, private val binding: ComposeBinding) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val gtcUrl = activity.viewModel.getGtcUrl()
        binding.composeView.setContent {
            SignContractScreen(gtcUrl, activity)
        }
    }
}
