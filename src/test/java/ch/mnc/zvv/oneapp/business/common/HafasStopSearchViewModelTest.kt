/*
 * Tests the stop search view model and its screen against the timetable proxy, searching by typed
 * name, by a given location and by a simulated GPS fix. Before each test, one setup method loads
 * the remote settings and another empties the used places, because the database is shared across
 * tests. Results arrive asynchronously, so every test polls with waitFor or Screens.idleUntil,
 * both of which pump the main looper.
 */
package ch.mnc.zvv.oneapp.business.common

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import ch.mnc.zvv.oneapp.integration.R
import org.robolectric.Robolectric
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The stop search of SearchStopActivity: by name and by the current location, through the timetable proxy. */
class HafasStopSearchViewModelTest : AppJobTest() {

    @Before
    fun loadTheRemoteSettings() = runBlocking {
        MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true)
    }

    /** The app's database outlives each test of the class: a stop starred by one test would stay starred in the next. */
    @Before
    fun forgetTheUsedStops() {
        // The raw SQL goes through Room's open helper and deletes every starred or recent stop.
        ZVVRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.execSQL("DELETE FROM UsedPlace")
    }

    /**
     * Polls for up to 10 seconds of wall-clock time. Each round advances the main looper by 100 ms
     * of simulated time and sleeps 20 ms so that background threads can post results. The final
     * assert makes a timeout fail the test instead of letting it run on.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun searchByNameListsTheMatchingStops() {
        val search = HafasStopSearchViewModel(RuntimeEnvironment.getApplication(), SearchRequestType.TIMETABLE_ORIGIN_REQUEST, null)
        search.searchText.set("zürich bellevue")
        search.searchStops()
        waitFor { search.stops.value.orEmpty().isNotEmpty() }
        // Exactly one stop matches the name.
        assertEquals(listOf("Zürich, Bellevue"), search.stops.value!!.map { it.name })
    }

    @Test
    fun aStopStarredButNeverChosenListsBeforeAnyText() {
        val app = RuntimeEnvironment.getApplication()
        val search = HafasStopSearchViewModel(app, SearchRequestType.TIMETABLE_ORIGIN_REQUEST, null)
        search.searchText.set("zürich bellevue")
        search.searchStops()
        waitFor { search.stops.value.orEmpty().isNotEmpty() }
        // The stop is starred without ever being chosen.
        search.setStopFavorite(search.stops.value!!.first(), true)
        val again = HafasStopSearchViewModel(app, SearchRequestType.TIMETABLE_ORIGIN_REQUEST, null)
        // The forever observer plays the role of the screen's observer, feeding database changes
        // into the new view model. The wait that follows needs at least one such change.
        again.usedPlaces.observeForever { if (it != null) again.onRecentAndFavoritesChanged(it) }
        Screens.idleUntil({ again.recentAndFavoriteStops.isNotEmpty() }, 3_000)
        // With no text set, the search lists the recent and favourite stops. The result is
        // asserted at once, with no wait.
        again.searchStops()
        assertEquals("the starred stop, never chosen", listOf("Zürich, Bellevue"), again.stops.value!!.map { it.name })
    }

    @Test
    fun theStarOfAListedStopTurnsOnAtItsTap() {
        val search = HafasStopSearchViewModel(RuntimeEnvironment.getApplication(), SearchRequestType.TIMETABLE_ORIGIN_REQUEST, null)
        search.usedPlaces.observeForever { if (it != null) search.onRecentAndFavoritesChanged(it) }
        // The search screen reruns the search at each refresh event (SearchStopObserver).
        search.viewModelScope.launch { search.observeQuery() }
        search.searchText.set("zürich bellevue")
        search.searchStops()
        waitFor { search.stops.value.orEmpty().isNotEmpty() }
        val listed = search.stops.value!!.first()
        search.setStopFavorite(listed, true)
        // The identity check makes sure the rerun search produced a new list entry, and the
        // favoriteAt check makes sure that entry carries the star.
        waitFor { search.stops.value!!.first().let { it !== listed && it.favoriteAt != null } }
        // The database outlives the test: its later changes would start this search again, its rest on a later test's main looper.
        search.viewModelScope.cancel()
    }

    @Test
    fun searchByLocationListsTheNearbyStopsNearestFirst() {
        val search = HafasStopSearchViewModel(RuntimeEnvironment.getApplication(), SearchRequestType.TIMETABLE_ORIGIN_REQUEST, null)
        // The location is handed to the view model directly, with no location provider involved.
        search.onLocationChanged(Location("test").apply { latitude = 47.3669; longitude = 8.5451 })
        waitFor { search.recentStops.value.orEmpty().isNotEmpty() }
        val nearby = search.recentStops.value!!
        assertEquals("Zürich, Bellevue", nearby.first().name)
        // Comparing the list with its own copy sorted by distance checks the nearest-first order.
        assertEquals(nearby.sortedBy { it.distance }, nearby)
    }

    @Test
    fun theSearchScreenListsTheStopsNearThePhone() {
        val app = RuntimeEnvironment.getApplication()
        // The permission and the GPS provider are set up before the screen is built, so the screen
        // can request location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val intent = Intent(app, SearchStopActivity::class.java).putExtra("request", SearchRequestType.TIMETABLE_ORIGIN_REQUEST)
        val screen = Robolectric.buildActivity(SearchStopActivity::class.java, intent).setup().get()
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 47.3669; longitude = 8.5451; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        waitFor { screen.viewModel.currentLocation.value != null }
        screen.findViewById<View>(R.id.rootLayout).performClick()
        waitFor { screen.viewModel.stops.value.orEmpty().isNotEmpty() }
        // The first listed stop is the one nearest to the simulated fix.
        assertEquals("Zürich, Bellevue", screen.viewModel.stops.value!!.first().name)
    }
}
