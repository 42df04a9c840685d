/*
 * Opens the htaPlusSwisspass URL from the stored settings in a browser, using the
 * SettingsRepository obtained through getFromKoin.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.mnc.zvv.oneapp.extensions.openInBrowser
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import di.AppComposables

 suspend fun HalftaxPlusOverviewActivity.loadSwisspassUrl() {

    val settings: Settings? = AppComposables.getFromKoin(null, SettingsRepository::class.java).getSettings()
    // Does nothing when the settings, their urls or that entry is null.
    settings?.urls?.get("htaPlusSwisspass")?.let { url ->
        url.openInBrowser(this)
    }
}
