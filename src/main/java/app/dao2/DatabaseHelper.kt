package app.dao2

import ch.mnc.zvv.oneapp.models.Settings

/**
 * The DAO of the remote settings; null until settings were stored.
 */
interface DatabaseHelper {
    suspend fun getSettings(): Settings?

    suspend fun deleteSettings()

    suspend fun storeSettings(settings: Settings)
}
