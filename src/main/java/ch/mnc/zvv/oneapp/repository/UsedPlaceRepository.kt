/*
 * Stores stops the user has used or marked as favourite through UsedPlaceDao and exposes the
 * recent ones as a Flow. Recording a stop also writes a matching HafasFavorite row through the
 * HafasFavoriteRepository's DAO.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.HafasFavorite
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import dao.UsedPlaceDao
import di.lazyInject
import java.util.Calendar
import kotlinx.coroutines.flow.Flow

public class UsedPlaceRepository(val usedPlaceDao: UsedPlaceDao) {

    /**
     * Resolved on first access inside recordStop.
     */
    private val dbHolder: Lazy<HafasFavoriteRepository> = lazyInject(HafasFavoriteRepository::class.java)

    public suspend fun saveUsedPlace(stop: Stop) {
        usedPlaceDao.addUsedPlace(
            UsedPlace(
                stop.didok,
                stop,
                stop.favoriteAt,
                stop.lastUsed
            )
        )
    }

    /**
     * The cutoff is two months before the moment of the call; for example, a call on 15 March
     * reads places from 15 January onward.
     */
    public fun observeRecentPlaces(): Flow<List<UsedPlace>> = usedPlaceDao.getRecentPlaces(currentCalendar().also { it.add(Calendar.MONTH, -2) }.timeInMillis)

    public suspend fun recordStop(stop: Stop, isFavoriteToggle: Boolean) {
        // Mutates the caller's stop: result and distance are cleared before it is stored.
        stop.result = null
        stop.distance = null
        // Without a hafasId, the didok is turned into a string and written back to the stop.
        val hafasId = stop.hafasId ?: stop.didok.toString().also { stop.hafasId = it }

        if (isFavoriteToggle) {
            // Toggles the favourite state: no timestamp becomes now, and an existing timestamp
            // becomes null. lastUsed is left unchanged.
            stop.favoriteAt = if (stop.favoriteAt == null) currentCalendar().timeInMillis else null

            usedPlaceDao.setUsedPlace(UsedPlace(stop.didok, stop, stop.favoriteAt, stop.lastUsed))
        } else {
            // A plain use refreshes lastUsed to now and keeps the favourite state.
            usedPlaceDao.setUsedPlace(UsedPlace(stop.didok, stop, stop.favoriteAt, currentCalendar().timeInMillis))
        }

        dbHolder.value.hafasFavoriteDao.addHafasFavoriteUnique(
            HafasFavorite(
                hafasId,
                stop.name,
                stop.latitude,
                stop.longitude,
                stop.didok,
                transportMeans = stop.transportMeans,
                type = stop.type,
            )
        )
        // Runs after the insert and uses the same hafasId, so it targets the row written just
        // above.
        dbHolder.value.hafasFavoriteDao.updateHafasFavorite(hafasId)
    }
}
