/*
 * Opens TicketAlbisDayPassActivity with the backend in use and waits up to five seconds for Buy.
 * It then checks that the page names the regional day pass and offers it to buy.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class TicketAlbisDayPassActivityTest : AppJobTest() {

    @Test
    fun offersTheRegionalDayPassToBuy() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(TicketAlbisDayPassActivity::class.java).setup().get()
        Screens.idleUntil({ "Buy" in Screens.texts(activity) }, 5_000)
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), "Regional day pass" in texts && "Buy" in texts)
    }
}
