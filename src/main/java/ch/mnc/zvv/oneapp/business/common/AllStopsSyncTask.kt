/*
 * Starts a stop-cache synchronization only when the all-stops fingerprint in the cached settings
 * differs from the one stored in shared preferences and no sync is already running. The check and
 * the setting of StopCacheRefresher's shared running flag happen together under its mutex, so two
 * concurrent callers cannot both start a sync. The sync runs outside the lock. Its duration and
 * outcome are sent to analytics, and the flag is cleared again under the mutex.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.SharedPreferences
import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import di.getFromKoin
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

internal class AllStopsSyncTask {
    suspend fun run() {
        // Set only inside the lock, to the fingerprint to sync; it stays null when nothing should
        // start.
        var justStart: String? = null
        // A sync starts only when none is running and the stored fingerprint differs from the current one.
        StopCacheRefresher.mutex.withLock {
            if (!StopCacheRefresher.running) {
                val previousFingerPrint =
                    getFromKoin<SharedPreferences>().getString("current allstops fingerprint", null)
                val fingerprint: String? = StopCacheRefresher.cacheRepository.value.getSettings()?.allStopsFingerprint
                // A null current fingerprint never starts a sync, but a missing stored one does,
                // for example when no fingerprint has been saved yet.
                if (fingerprint != null && previousFingerPrint != fingerprint) {
                    StopCacheRefresher.running = true
                    justStart = fingerprint
                }
            }
        }
        justStart?.let { start ->
            try {
                val timeStart = System.currentTimeMillis()

                try {
                    StopCacheRefresher.syncStops(start)
                    val duration = System.currentTimeMillis() - timeStart
                    AnalyticsTracker.trackEvent(
                        "TechnicalAction",
                        "end sync data",
                        mapOf("duration" to duration, "success" to "true"),
                    )
                } catch (fail: Exception) {
                    Timber.d("failed stops synchronization: $fail")
                    val duration = System.currentTimeMillis() - timeStart
                    AnalyticsTracker.trackEvent(
                        "TechnicalAction", "end sync data",
                        mapOf("duration" to duration, "success" to "false", "error" to fail)
                    )
                }
            } finally {
                // Runs even if the sync or the tracking throws, so the running flag cannot stay
                // true and block every later run.
                StopCacheRefresher.mutex.withLock {
                    StopCacheRefresher.running = false
                }
            }
        }
    }
}
