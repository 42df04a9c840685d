package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The service status: the incidents that the backend has not resolved, newest first. */
class IncidentsStatusListActivityTest : AppJobTest() {

    @Test
    fun listsTheUnresolvedIncidents() {
        val activity = Robolectric.buildActivity(IncidentsStatusListActivity::class.java).setup().get()
        Screens.idleUntil({ "Delayed push messages" in Screens.texts(activity) }, 10_000)

        val names = listOf("Ticket shop slower than usual", "Check-in unavailable", "Delayed push messages")
        assertEquals(listOf(names[0], names[2]), Screens.texts(activity).filter { it in names })
    }
}
