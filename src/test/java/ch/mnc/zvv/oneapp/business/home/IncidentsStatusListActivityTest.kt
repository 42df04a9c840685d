/*
 * Robolectric tests of the service status list. The first test builds the list screen, waits for
 * the backend's incidents to show and checks which ones appear and in what order. The second calls
 * showStatusIncidents from a bare activity and checks that the intent it starts targets the list
 * screen and carries the incidents.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import ch.mnc.zvv.oneapp.business.home.views.main.showStatusIncidents
import ch.mnc.zvv.oneapp.models.StatusIncident
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The service status: the incidents that the backend has not resolved, newest first. */
class IncidentsStatusListActivityTest : AppJobTest() {

    @Test
    fun listsTheUnresolvedIncidents() {
        val activity = Robolectric.buildActivity(IncidentsStatusListActivity::class.java).setup().get()
        // Waits until the last expected entry shows, with 10_000 as the limit, because the list
        // fills only after the load ends.
        Screens.idleUntil({ "Delayed push messages" in Screens.texts(activity) }, 10_000)

        val names = listOf("Ticket shop slower than usual", "Check-in unavailable", "Delayed push messages")
        // The filter keeps the screen's texts that are among the three names, in screen order.
        // Expecting the first and third names means "Check-in unavailable" must be absent and the
        // shop entry must come before the push entry.
        assertEquals(listOf(names[0], names[2]), Screens.texts(activity).filter { it in names })
    }

    @Test
    fun aTapOnHomesIncidentBannerOpensTheListWithTheIncidents() {
        // A plain platform Activity is the starting screen, because only the intent it starts is
        // checked.
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val incidents = arrayListOf(StatusIncident("I1", "Ticket shop slower than usual", null, "2026-12-16T07:40:00"))
        showStatusIncidents(home, incidents)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(IncidentsStatusListActivity::class.java.name, intent?.component?.className)
        // The extra must equal the list passed in, so a missing key or another list fails.
        assertEquals(incidents, intent.extras?.get("BUNDLE_INCIDENTS"))
    }
}
