package ch.sbb.swisspass

import android.view.View
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.TicketPagerAdapter
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Person
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.repository.TicketRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric

/** After the login, Home's header greets the user and its ticket drawer shows the mobile card beside a ticket: its owner, the front's QR code and the back's card number. */
class MobileCardDrawerTest : SpcJobTest() {

    @Test
    fun theTicketDrawerShowsTheMobileCardsFrontAndBackBesideATicket() {
        val now = System.currentTimeMillis()
        Screens.runIdling { KoinJavaComponent.get<TicketRepository>(TicketRepository::class.java)
            .save(Ticket(eticketId = "Anna", eticketPayload = "Anna", validFrom = now, validUntil = now + 3_600_000, person = Person("Anna", "Muster", null))) }
        // Home is open before the login, as at the app's start; it comes back after it and greets the user in its header.
        val started = Robolectric.buildActivity(HomeActivity::class.java).setup().pause().stop()
        logIn()
        Screens.idleUntil({ SwissPassMobileClient.instance.isSwissPassMobileAvailable() }, 20_000)
        val home = started.restart().resume().get()
        val header = { home.supportFakeActionBar?.loggedInTextFieldColorsWithIcon?.takeIf { it.isShown }?.text?.toString() }
        Screens.idleUntil({ header() == "Anna Muster" }, 10_000)
        assertEquals("Anna Muster", header())
        home.findViewById<View>(R.id.expandFab).performClick()
        var card: SwissPassMobileCardView? = null
        Screens.idleUntil({
            card = home.ticketDrawer.view?.findViewById(R.id.swisspassCardView)
            card?.pagerAdapter?.backView != null && card?.binding?.firstname?.text?.isNotEmpty() == true &&
                (home.ticketDrawer.view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)?.adapter as? TicketPagerAdapter)?.items.orEmpty().any { it.value is Ticket }
        }, 10_000)
        val shown = card ?: error("the drawer shows no mobile card")
        assertEquals("Anna", shown.binding.firstname.text.toString())
        val front = shown.pagerAdapter.frontView as SwissPassMobileCardFrontView
        assertEquals("the front's QR code", View.VISIBLE, front.binding.cardQrcode.visibility)
        val back = shown.pagerAdapter.backView as SwissPassMobileCardBackView
        assertEquals("S12-345-678", back.binding.sNumber.text.toString())
    }
}
