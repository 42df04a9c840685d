package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Home's Tickets card, composed again after another tab: its quick tabs' underline and content follow the same stored tab. */
class HomeTicketQuickTabTest : AppJobTest() {

    @Test
    fun backOnTicketsTheUnderlinedTabAndItsContentAgree() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val checkIn = home.getString(R.string.cico_screen_traveller)
        for (tab in listOf("Tickets", "Check-in", "Timetable", "Tickets")) Screens.clickNode(home, tab, last = tab == "Tickets")
        Screens.idleUntil({ checkIn in Screens.texts(home) }, 5_000)
        assertTrue(Screens.texts(home).toString(), checkIn in Screens.texts(home))
        // the row's first tab was underlined over the check-in content, and its tap changed nothing
        Screens.clickNode(home, home.getString(R.string.tickets_tab_travelcards_and_tickets))
        val shop = home.getString(R.string.shop_title)
        Screens.idleUntil({ shop in Screens.texts(home) }, 5_000)
        assertTrue(Screens.texts(home).toString(), shop in Screens.texts(home) && checkIn !in Screens.texts(home))
    }
}
