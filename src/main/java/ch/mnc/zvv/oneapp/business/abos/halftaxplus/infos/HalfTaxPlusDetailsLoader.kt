/*
 * Fetches the settings from a repository looked up at runtime, reads the URL stored under
 * "htaPlusDetails", and shows HalfTaxPlusDetailsScreen with it in the bound compose view.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import app.databinding.ComposeBinding
import androidx.compose.runtime.currentComposer

class HalfTaxPlusDetailsLoader(private val thisApply: ComposeBinding) {

    suspend fun load() {
        val settingsRepository = n0.c_2.y(null, SettingsRepository::class.java) as SettingsRepository
        val settingsValue: Settings? = settingsRepository.getSettings()
        val urls = settingsValue?.urls
        // If the settings, their urls map or this key is missing, url is null and the screen is
        // still shown with null.
        val url = urls?.get("htaPlusDetails")
        thisApply.composeView.setContent { HalfTaxPlusDetailsScreen(url, 0)(currentComposer, 0) }
    }
}
