/*
 * Loads the main traveller from the view model's repository into phoneNumberFlow, then sets
 * isLoading to true.
 */
package ch.mnc.zvv.oneapp.business.multicards

class CollectMulticardFlowCoroutine(
    private val viewModel: RegisteredPhoneViewModel,
) {
    suspend fun run() {
        viewModel.phoneNumberFlow.value = viewModel.repository.findMainTraveller()
        viewModel.isLoading.value = true
    }
}
