/*
 * Buys two tickets through the backend's HTTP endpoints and stores them in LocalTicketRepository,
 * then opens Home's ticket drawer and measures its ViewPager2 on screen. Each purchase fetches an
 * offer, preorders it, marks the order paid and then downloads the tickets by the transaction
 * token. With the drawer showing and both ticket pages laid out, their horizontal screen spans are
 * compared with the pager's span.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import app.network.ApiClient
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.LocalTicketRepository
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import standins.BackendStandIn.post

/** Home's Tickets button opens the ticket drawer; of two tickets, the shown page is whole and the other peeks in beside it. */
class HomeTicketDrawerTest : AppJobTest() {

    @Test
    fun theTicketsButtonOpensTheDrawer() {
        // Screens.useBackend() is called before any post, and the posts below need it.
        Screens.useBackend()
        // Two tickets are needed so that one page is shown and a second one can peek beside it.
        repeat(2) {
            val offer = post("nova/offers/v2/get", "zones" to "110", "product_number" to "52509", "traveller0type" to "ADULT").getJSONArray("offers").getJSONObject(0)
            // The preorder's total cost and its offer id/amount pair (amount 1) are taken from the
            // offer just fetched.
            val token = post("ticket/preorder", "total_cost" to offer.getString("price"), "offerIdsAndAmounts" to offer.getString("id") + "/1").getString("transactionAccessToken")
            post("stub/order/paid", "transaction_access_token" to token)
            // The tickets fetched with the paid order's token are added to the local repository,
            // which the drawer shows.
            Screens.runIdling { KoinJavaComponent.get<LocalTicketRepository>(LocalTicketRepository::class.java).addTickets(ApiClient.getApi().getTickets(token, null).tickets) }
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<android.view.View>(R.id.expandFab).performClick()
        Screens.idleUntil({ home.ticketDrawer.dialog?.isShowing == true }, 10_000)
        val pager = home.ticketDrawer.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        // The pager's adapter fills after the drawer shows, so the test waits for at least one
        // item.
        Screens.idleUntil({ (pager.adapter?.itemCount ?: 0) > 0 }, 10_000)
        assertTrue(home.ticketDrawer.dialog?.isShowing == true && pager.adapter!!.itemCount > 0)

        // Gives a view's horizontal span on screen, from its left x to x plus its width. For
        // example, a view at x 20 that is 300 wide gives 20..320.
        fun span(view: android.view.View) = IntArray(2).also { view.getLocationOnScreen(it) }[0].let { it..it + view.width }
        // Each TicketFragment's page is the first child of its root view. Fragments whose view is
        // not a ViewGroup are skipped.
        val pages = { home.supportFragmentManager.fragments.filterIsInstance<TicketFragment>().mapNotNull { (it.view as? android.view.ViewGroup)?.getChildAt(0) } }
        // Both pages must exist and have been measured before their spans mean anything.
        Screens.idleUntil({ pages().size == 2 && pages().all { it.width > 0 } }, 10_000)
        // Sorting by left edge makes the first span the shown page and the second the page beside
        // it.
        val (shown, other) = pages().map(::span).sortedBy { it.first }
        // With the pager at 0..360, a shown page at 20..320 and the other starting at 330, all
        // three conditions hold. The pages do not overlap, the shown page starts inside the pager,
        // and the other page starts before the pager's right edge.
        assertTrue("$shown, $other in ${span(pager)}", shown.last < other.first && shown.first >= span(pager).first && other.first < span(pager).last)
    }
}
