/*
 * Works like the Kurzstrecke loader, but reads the "mfkLokalnetzInfoUrl" settings URL into the
 * ticket info text.
 */
package ch.mnc.zvv.oneapp.business.multicards

class LokalnetzInfoUrlLoader(private val viewModel: MulticardOrderViewModel) {
    suspend fun load() {
        viewModel.ticketInfoText.set(viewModel.settingsRepository.getSettings()?.urls?.get("mfkLokalnetzInfoUrl"))
    }
}
