package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Intent
import android.net.Uri
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's start: the launcher opens Home, a stop's QR link opens that stop's departure board. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SplashActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheStandIn() {
            Screens.useBackend()
        }
    }

    @After
    fun stopTheApp() {
        stopKoin()
    }

    private fun opened(intent: Intent): Intent? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var next: Intent? = null
        Screens.idleUntil({ next = shadowOf(splash).nextStartedActivity; next != null }, 10_000)
        return next
    }

    @Test
    fun theLauncherOpensHomeWithItsTabs() {
        val next = opened(Intent(Intent.ACTION_MAIN))
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        Screens.idleUntil({ "Planned trips" in Screens.texts(home) }, 10_000)
        assertTrue(Screens.texts(home).containsAll(listOf("Home", "Timetable", "Tickets", "Planned trips")))
    }

    @Test
    fun aStopsQrLinkOpensItsDepartureBoard() {
        val next = opened(Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.transit.example/stop?HALTESTELLENNAME=Zürich%20HB")))
        assertEquals(DepartureBoardSearchActivity::class.java.name, next?.component?.className)
        val board = Robolectric.buildActivity(DepartureBoardSearchActivity::class.java, next).setup().get()
        assertEquals("Zürich HB", board.viewModel.selectedStop.get()?.name)
    }
}
