package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Home's Tickets button opens the ticket drawer. */
class HomeTicketDrawerTest : AppJobTest() {

    @Test
    fun theTicketsButtonOpensTheDrawer() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<android.view.View>(R.id.expandFab).performClick()
        Screens.idleUntil({ home.ticketDrawer.dialog?.isShowing == true }, 10_000)
        val pager = home.ticketDrawer.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        Screens.idleUntil({ (pager.adapter?.itemCount ?: 0) > 0 }, 10_000)
        assertTrue(home.ticketDrawer.dialog?.isShowing == true && pager.adapter!!.itemCount > 0)
    }
}
