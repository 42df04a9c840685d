/*
 * Sets the view model's ticket info text to the "mfkKurzstreckeInfoUrl" settings URL, or null if
 * missing.
 */
package ch.mnc.zvv.oneapp.business.multicards

class KurzstreckeInfoUrlLoader(private val viewModel: MulticardOrderViewModel) {
    suspend fun load() {
        viewModel.ticketInfoText.set(viewModel.settingsRepository.getSettings()?.urls?.get("mfkKurzstreckeInfoUrl"))
    }
}
