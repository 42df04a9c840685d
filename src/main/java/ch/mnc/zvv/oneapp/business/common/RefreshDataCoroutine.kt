package ch.mnc.zvv.oneapp.business.common

import androidx.room.util.performSuspending
import app.dao2.StopQuery

// Reloads the cached stop lists and notifies the listeners once stops are available
internal class RefreshDataCoroutine {
    /**
     * The three lists load one after another, each query finishing before the next starts.
     */
    suspend fun run() {
        val currentTimeMillis = System.currentTimeMillis()
        AppGlobals.history = let {
            val dao = AppGlobals.repositoryKey.value.stopDao
            performSuspending(dao.first, true, false, StopQuery(1, dao))
        }
        AppGlobals.favorites = let {
            val dao2 = AppGlobals.repositoryKey.value.stopDao
            performSuspending(dao2.first, true, false, StopQuery(0, dao2))
        }
        AppGlobals.stops = let {
            val dao3 = AppGlobals.repositoryKey.value.stopDao
            performSuspending(dao3.first, true, false, StopQuery(2, dao3))
        }
        val time = System.currentTimeMillis() - currentTimeMillis
        // signalLoaded and the cached listeners run only when the stops list is non-empty. An
        // empty result leaves them unnotified.
        if (!AppGlobals.stops.isEmpty()) {
            AppGlobals.scope.complete(Unit)
            val iterator = AppGlobals.cache.values.iterator()
            while (iterator.hasNext()) {
                iterator.next().invoke()
            }
        }
    }
}
