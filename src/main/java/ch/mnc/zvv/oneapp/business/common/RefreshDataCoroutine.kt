/*
 * Loads history, favorites and stops one after another from the same stop DAO through Room's
 * performSuspending, picking each query by the StopQuery number. The three lists are stored in
 * AppGlobals before any completion signal is sent.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.room.util.performSuspending
import ch.mnc.zvv.oneapp.models.Stop
import dao.StopQueryLambda as StopQuery

// Reloads the cached stop lists and notifies the listeners once stops are available
internal class RefreshDataCoroutine {
    suspend operator fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        AppGlobals.history = let {
            val dao = AppGlobals.repositoryKey.value.stopDao
            performSuspending(dao.first, true, false, StopQuery(1, dao)) as List<Stop>
        }
        AppGlobals.favorites = let {
            val dao2 = AppGlobals.repositoryKey.value.stopDao
            performSuspending(dao2.first, true, false, StopQuery(0, dao2)) as List<Stop>
        }
        AppGlobals.stops = let {
            val dao3 = AppGlobals.repositoryKey.value.stopDao
            performSuspending(dao3.first, true, false, StopQuery(2, dao3)) as List<Stop>
        }
        val time = System.currentTimeMillis() - currentTimeMillis
        // startupState completes on every run, even with no stops. scope completes and the cached
        // callbacks run only when the stop list is non-empty.
        AppGlobals.startupState.complete(Unit)
        if (!AppGlobals.stops.isEmpty()) {
            AppGlobals.scope.complete(Unit)
            val iterator = AppGlobals.cache.values.iterator()
            while (iterator.hasNext()) {
                iterator.next().invoke()
            }
        }
    }
}
