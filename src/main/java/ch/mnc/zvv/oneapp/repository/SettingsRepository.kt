package ch.mnc.zvv.oneapp.repository

import app.dao2.DatabaseHelper

class SettingsRepository(private val settingsDao: DatabaseHelper) {

    /**
     * Delegates straight to the database helper; nothing is cached here.
     */
    suspend fun getSettings() = settingsDao.getSettings()
}
