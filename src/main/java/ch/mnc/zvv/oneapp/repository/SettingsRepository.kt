/*
 * Passes settings reads, stores and deletes straight through to the DatabaseHelper given at
 * construction, adding no logic of its own.
 */
package ch.mnc.zvv.oneapp.repository

import app.dao2.DatabaseHelper
import ch.mnc.zvv.oneapp.models.Settings

class SettingsRepository(private val settingsDao: DatabaseHelper) {

    suspend fun getSettings() = settingsDao.getSettings()

    suspend fun deleteSettings() = settingsDao.deleteSettings()

    suspend fun storeSettings(settings: Settings) = settingsDao.storeSettings(settings)
}
