/*
 * Looks up the zoneTarif URL in settings, null if anything is missing.
 */
package ch.mnc.zvv.oneapp.business.tickets

class ZoneTariffUrlLoader(private val viewModel: TicketsAppViewModel) {
    suspend operator fun invoke(): String? = viewModel.settingsRepository.getSettings()?.urls?.get("zoneTarif")
}
