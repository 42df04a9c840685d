/*
 * Checks the tickets tab for a user who is not logged in, at a phone location at Zürich HB.
 * tabAtZurichHb loads the settings, grants the location permissions and opens Home, then waits for
 * the stops, switches to Tickets and feeds a GPS fix. The test taps "Zone 110" and captures the
 * login started for a result. It saves a main traveller with saveMainTraveller, answers the login
 * with RESULT_OK, and then looks for TicketOptionsActivity among the activities started
 * afterwards. saveMainTraveller is internal and is also used by other tests in the package.
 */
package ch.mnc.zvv.oneapp.business.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.AppGlobals
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.ConnectivityStandIn

/** Home's tickets tab for a user who is not logged in: a ticket button logs in first, then starts that ticket's order */
@Config(shadows = [ConnectivityStandIn::class])
class HomeTicketsTabTest : AppJobTest() {

    @Test
    fun aLoggedOutTapOnZone110LogsInThenOpensTheTicketsOptions() {
        val home = tabAtZurichHb()
        // The message names the number of stops loaded and the texts on screen, to explain a
        // missing zone.
        assertTrue("${AppGlobals.stops.size} stops: ${Screens.texts(home)}", "Zone 110" in Screens.texts(home))
        Screens.clickNode(home, "Zone 110")
        var login: Intent? = null
        // The started activity is kept in login as soon as it appears, so it can be answered
        // below.
        Screens.idleUntil({ shadowOf(home).nextStartedActivityForResult?.also { login = it.intent } != null }, 10_000)
        assertEquals(Screens.texts(home).toString(), LoginActivity::class.java.name, login?.component?.className)
        // The main traveller is saved before the login result arrives, as a real login would have
        // saved it.
        saveMainTraveller()
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, null)
        var opened = false
        // nextStartedActivity removes each intent it returns, so every poll drains all activities
        // started so far. opened stays true once TicketOptionsActivity was seen in any poll.
        Screens.idleUntil({ opened = opened || generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == TicketOptionsActivity::class.java.name }; opened }, 15_000)
        assertTrue("the zone 110 ticket's options open after the login", opened)
    }
}

/** Home's tickets tab with the phone at Zürich HB, once the tab shows the nearby stop's tickets. */
internal fun tabAtZurichHb(): HomeActivity {
    val app = RuntimeEnvironment.getApplication()
    // The tab's stops and tickets depend on the remote settings, which are loaded first.
    Screens.runIdling { MulticardViewModel(app).loadSettings(true) }
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    // WorkManager is set up through its InitializationProvider only when it is not set up yet, so
    // a second call in the same process does not set it up twice.
    if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    Screens.idleUntil({ AppGlobals.stops.isNotEmpty() }, 10_000)
    Screens.clickNode(home, "Tickets", last = true)
    // Advances the main looper by two seconds so the tab switch and its first work run before the
    // location arrives.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    val gps = shadowOf(app.getSystemService(LocationManager::class.java))
    gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    // The fix lies within metres of Zürich HB, whose stop the other tests place at 47.378177,
    // 8.540192. Its time and elapsedRealtimeNanos are set to now so it carries a current
    // timestamp.
    gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 47.378; longitude = 8.540; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
    // Each poll also advances the looper by 500 ms, so delayed work keeps running while the test
    // waits for the nearby tickets.
    Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); "Buy a ticket" in Screens.texts(home) }, 10_000)
    return home
}

internal fun saveMainTraveller() = Screens.runIdling {
    // The traveller is flagged isMain, which the tests check for once Home shows the logged-in
    // state.
    KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        .saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", birthdate = 638928000000L, isMain = true))
}
