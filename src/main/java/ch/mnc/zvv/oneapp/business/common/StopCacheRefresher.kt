/*
 * Refreshes the locally stored stops, Lokalnetz and Kurzstrecke entries from the API, then saves
 * the given fingerprint to shared preferences and launches RefreshDataCoroutine. startRefresh runs
 * syncStops on appScope with mainContext, using the fingerprint held in AppGlobals. Stops from the
 * API are inserted, and local stops whose didok the API no longer returns are deleted.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.SharedPreferences
import androidx.core.content.edit
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.extensions.normalizeForSearch
import ch.mnc.zvv.oneapp.repository.KurzstreckeRepository
import ch.mnc.zvv.oneapp.repository.LokalnetzRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.StopRepository
import kotlinx.coroutines.launch
import app.network.ApiClient
import di.getFromKoin
import di.lazyInject
import kotlinx.coroutines.sync.Mutex

object StopCacheRefresher {

    val cacheRepository = lazyInject<SettingsRepository>()
    private val stopRepository: StopRepository by lazyInject()
    private val lokalnetzRepository: LokalnetzRepository by lazyInject()
    private val kurzstreckeRepository: KurzstreckeRepository by lazyInject()
    val mutex = Mutex()

    var running = false

    fun startRefresh() {
        appScope.launch(mainContext) {
            syncStops(AppGlobals.instance.currentAllStopsFingerPrint)
        }
    }

    suspend fun syncStops(fingerPrint: String) {
        // Snapshot taken before the insert, so only rows that existed beforehand are checked for
        // deletion.
        val localStops = stopRepository.getAllStops()

        // Fetch fresh stops from API and store them
        val apiStops = ApiClient.getApi().getAllStops() ?: return
        for (stop in apiStops) {
            // Filled before insertion so stored stops carry the normalized name.
            stop.nameWithoutAccents = stop.name.normalizeForSearch()
        }
        stopRepository.insertAll(apiStops)

        // Delete local stops that the API no longer delivers
        val remoteDidoks = apiStops.map { it.didok }.toSet()
        val staleStops = localStops.filter { it.didok !in remoteDidoks }
        // For example, 2000 stale stops are deleted in three calls of 900, 900 and 200 didoks.
        for (deleteBatch in staleStops.chunked(900)) { // Chunk for SQLite limits
            stopRepository.deleteByDidoks(deleteBatch.map { it.didok })
        }
        stopRepository.getAllStops()

        // Fetch Lokalnetz from API and replace all local entries
        val lokalnetzList = ApiClient.getApi().getLokalnetz()
        // Delete then insert replaces the whole table with the API list.
        lokalnetzRepository.deleteAll()
        lokalnetzRepository.insertAll(lokalnetzList)

        // Fetch Kurzstrecke from API and replace all local entries
        val kurzstreckeList = ApiClient.getApi().getKurzstrecke()
        kurzstreckeRepository.deleteAll()
        kurzstreckeRepository.insertAll(kurzstreckeList)

        // Update fingerPrint
        getFromKoin<SharedPreferences>().edit { putString("current allstops fingerprint", fingerPrint) }

        // Reached only if every earlier step completed without throwing, so an exception keeps the
        // old fingerprint in place.
        appScope.launch(mainContext) {
            RefreshDataCoroutine()()
        }
    }
}
