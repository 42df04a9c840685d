/*
 * Checks that a stop sync replaces the cached stops with the backend's. A stop seeded before the
 * sync must be gone afterwards, while the backend's Zürich HB is stored with its accent-free
 * search name.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.SharedPreferences
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.StopRepository
import di.getFromKoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Stops: downloaded from the backend stand-in's allstops/get and cached in the Stop table. */
class StopCacheRefresherTest : AppJobTest() {

    @Test
    fun syncStoresTheBackendsStopsAndDropsStaleOnes() = runBlocking {
        val stops = getFromKoin<StopRepository>()
        // didok 1 is not in the backend's list, so only a sync that drops stale rows removes it.
        stops.insertAll(listOf(Stop(1, "Nowhere", 47.0, 8.0, true, false, false, false, "nowhere")))

        StopCacheRefresher.syncStops("fp-1")

        val cached = stops.getAllStops()
        assertTrue(cached.any { it.didok == 8503000 && it.name == "Zürich HB" })
        assertTrue(cached.none { it.didok == 1 })
        assertEquals("zurich hb", cached.first { it.didok == 8503000 }.nameWithoutAccents)
    }
}
