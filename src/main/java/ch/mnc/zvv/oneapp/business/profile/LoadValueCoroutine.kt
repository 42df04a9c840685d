/*
 * Loads the main traveller from the settings view model's repository and publishes it as that view
 * model's load result.
 */
package ch.mnc.zvv.oneapp.business.profile

class LoadValueCoroutine(
    private val viewModel: SettingsViewModel2,
) {

    suspend fun run() {
        val mainTraveller = viewModel.travellerRepository.findMainTraveller()
        viewModel.loadResult.value = mainTraveller
    }
}
