/*
 * Tests of SplashActivity's routing: each test starts it with an intent and checks which activity
 * it opens next and with which extras. opened builds the splash and polls its started intents
 * until one appears. The unknown-stop test repeats that polling by hand, because it must first
 * grant location, feed a GPS fix and confirm a dialog before the next screen starts.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.widget.Button
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's start: the launcher opens Home, a stop's QR link opens that stop's departure board (an unknown stop's, after its dialog, the board of the stop nearest to the phone), purchase links open the trip or the login. */
class SplashActivityTest : AppJobTest() {

    /**
     * Returns the first intent the splash starts within the time limit, or null if none. The
     * intent is captured inside the predicate because the start can come after work that does not
     * finish at once; a null result makes the callers' class-name assertions fail.
     */
    private fun opened(intent: Intent): Intent? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var next: Intent? = null
        Screens.idleUntil({ next = shadowOf(splash).nextStartedActivity; next != null }, 10_000)
        return next
    }

    @Test
    fun theLauncherOpensHomeWithItsTabs() {
        // A bare ACTION_MAIN intent stands for a start from the launcher.
        val next = opened(Intent(Intent.ACTION_MAIN))
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        // Home is built from the very intent the splash started, and the test waits for its last
        // tab label before checking all four.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        Screens.idleUntil({ "Planned trips" in Screens.texts(home) }, 10_000)
        assertTrue(Screens.texts(home).containsAll(listOf("Home", "Timetable", "Tickets", "Planned trips")))
    }

    @Test
    fun aStopsQrLinkOpensItsDepartureBoard() {
        // The stop name comes from the HALTESTELLENNAME query parameter after URL decoding, so %20
        // becomes the space in Zürich HB.
        val next = opened(Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.transit.example/stop?HALTESTELLENNAME=Zürich%20HB")))
        assertEquals(DepartureBoardSearchActivity::class.java.name, next?.component?.className)
        assertEquals("Zürich HB", next?.getParcelableExtra("stop", Stop::class.java)?.name)
    }

    @Test
    fun aQrLinkOfAnUnknownStopGoesOnToTheStopNearestToThePhone() {
        val app = RuntimeEnvironment.getApplication()
        // Granting fine location and enabling the GPS provider on the shadows lets the splash read
        // a position without a real device.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A current time stamp keeps the fix from looking stale; the test expects the stop nearest
        // to these coordinates to be Zürich HB.
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.3782; longitude = 8.5402; time = System.currentTimeMillis() })
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.transit.example/stop?HALTESTELLENNAME=Nowhere"))).setup().get()
        Screens.idleUntil({ ShadowDialog.getLatestDialog()?.isShowing == true }, 10_000)
        // The unknown stop raises a dialog first; clicking its positive button (button1) lets the
        // splash go on to the nearby stop.
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
        var next: Intent? = null
        Screens.idleUntil({ next = shadowOf(splash).nextStartedActivity; next != null }, 10_000)
        assertEquals(DepartureBoardSearchActivity::class.java.name, next?.component?.className)
        assertEquals("Zürich HB", next?.getParcelableExtra("stop", Stop::class.java)?.name)
    }

    @Test
    fun aPurchaseLinkWithATripsContextOpensThatTrip() {
        // The backslash keeps Kotlin from reading $ as a string template. Uri.encode escapes the
        // recon value for the query, and the trip screen is expected with Zürich, Bellevue as its
        // destination extra.
        val next = opened(Intent(Intent.ACTION_VIEW, Uri.parse("zvvoneappinte://purchase?recon=" + Uri.encode("T\$T4:1\$0\$1|"))))
        assertEquals(TimetableTripActivity::class.java.name, next?.component?.className)
        assertEquals("Zürich, Bellevue", next?.getParcelableExtra("destination", Stop::class.java)?.name)
    }

    @Test
    fun aProductLinkAsksAnAnonymousUserToLogInFirst() {
        // Nothing in this test logs a user in, so a product link leads to LoginActivity instead of
        // a purchase.
        val next = opened(Intent(Intent.ACTION_VIEW, Uri.parse("zvvoneappinte://purchase?product_type=zvv_albis_daycard&zones=110")))
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
    }
}
