/*
 * Returns cached zones first, otherwise resolves the zone URL from settings, downloads, and stores
 * the result; failures yield null.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.api.ubique.UbiqueNetworkService
import ch.mnc.zvv.oneapp.api.ubique.ZonesResponse
import di.getFromKoin
import java.net.URL

/**
 * Loads the zone data from the settings' mapZones URL once and keeps it in the holder.
 */
class ZoneDataFetchJob(private val holder: ZonesHolder) {
    suspend fun fetch(): ZonesResponse? {
        try {
            if (holder.zones != null)
                return holder.zones

            // Missing settings or zone URL return the still-empty cache, null.
            val mapZones = (getFromKoin<SettingsRepository>().getSettings() ?: return holder.zones)
                    .mapZones ?: return holder.zones

            // Keeps only scheme and host; path, query and any port are dropped.
            val baseUrl = with(URL(mapZones)) { "$protocol://$host/" }

            val api = UbiqueNetworkService.api(baseUrl)
            holder.zones = api.getZoneData(mapZones)
        } catch(e: Exception) {
            e.printStackTrace()
            return null
        }

        return holder.zones
    }
}
