package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import android.content.Intent
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.business.home.saveMainTraveller
import ch.mnc.zvv.oneapp.business.home.tabAtZurichHb
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.ConnectivityStandIn

/** A ticket from home's tickets tab to a stop that several routes reach lets the user choose the route (home's tabs take one test a class). */
@Config(shadows = [ConnectivityStandIn::class])
class ViaSelectionActivityTest : AppJobTest() {

    @Test
    fun aTicketToAStopThatSeveralRoutesReachLetsTheUserChooseTheRoute() {
        val home = tabAtZurichHb()
        Screens.clickNode(home, "Buy a ticket")
        // the login, then the destination's search, answered as the user would; the ticket has a route for each way there
        val stadelhofen = Stop(8503003, "Zürich Stadelhofen", 47.366766, 8.548347, true, false, true, false, "zurich stadelhofen", hafasId = "8503003")
        var via: Intent? = null
        Screens.idleUntil({
            shadowOf(home).nextStartedActivityForResult?.let { asked ->
                if (asked.intent.component?.className == LoginActivity::class.java.name) {
                    saveMainTraveller()
                    shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null)
                } else shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK,
                    Intent().putExtra("stop", stadelhofen).putExtra("request", asked.intent.getSerializableExtra("request")))
            }
            via = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == ViaSelectionActivity::class.java.name } ?: via
            via != null
        }, 15_000)
        val screen = Robolectric.buildActivity(ViaSelectionActivity::class.java, via).setup().get()
        Screens.idleUntil()
        val routes = Screens.texts(screen).filter { it == "direct" || it.startsWith("via ") }
        assertTrue(Screens.texts(screen).toString(), routes.size > 1)
    }
}
