/*
 * Reloads map data info through the repository that Koin provides.
 */
package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.api.hafas.MapDataInfoRepository
import ch.mnc.zvv.oneapp.api.hafas.Service
import org.koin.java.KoinJavaComponent

suspend fun reloadMapData() {
    // Any Exception from the reload is caught and converted but not rethrown.
    try {
        KoinJavaComponent.get<MapDataInfoRepository>(MapDataInfoRepository::class.java).reloadDataInfo()
    } catch (t: Exception) {
        Service.getError(t).toString()
    }
}
