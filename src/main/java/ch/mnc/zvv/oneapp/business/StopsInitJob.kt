/*
 * Waits for globals in a main-context coroutine before refreshing data, while starting the stop
 * cache refresher immediately.
 */
package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.business.common.AppGlobals
import ch.mnc.zvv.oneapp.business.common.RefreshDataCoroutine
import ch.mnc.zvv.oneapp.business.common.StopCacheRefresher
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import kotlinx.coroutines.launch
import timber.log.Timber

fun initStops() {
    try {
        appScope.launch(context = getMainContext()) {
            AppGlobals.waitForGlobalsInit()
            RefreshDataCoroutine().invoke()
        }
        // Runs right after launch returns, without waiting for the coroutine; the catch covers
        // only failures thrown synchronously here, not those inside the coroutine.
        StopCacheRefresher.startRefresh()
    } catch (ex: Exception) {
        Timber.e("Stops init error $ex")
    }
}
