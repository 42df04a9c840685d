package ch.mnc.zvv.oneapp.business.common

import android.view.View
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.integration.R
import di.AppComposables
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standins.BackendStandIn.post

/** Base of the tests of a ticket's refund from its page in Home's drawer; the login runs once a class, so each case has its class. */
abstract class TicketRefundTest : AppJobTest() {

    /** Home with its drawer open on the page of a paid ticket valid from tomorrow, whose refund shows; gives the order too. */
    protected fun drawerWithATicketValidTomorrow(): Triple<HomeActivity, () -> TicketFragment?, org.json.JSONObject> {
        logIn()
        val token = Screens.runIdling { AppComposables.get(null, SwissPassSession::class.java).awaitReady() }!!
        // A zone 110 single ticket valid from tomorrow (CHF 4.60), paid by the test's own call past the billing gate.
        val offer = post("nova/offers/v2/get", "zones" to "110", "product_number" to "52509", "traveller0type" to "ADULT",
            "valid_from" to (System.currentTimeMillis() + 86_400_000).toString()).getJSONArray("offers").getJSONObject(0)
        val order = post("ticket/preorder", "accessToken" to token, "total_cost" to offer.getString("price"),
            "offerIdsAndAmounts" to offer.getString("id") + "/1", "buyer_firstname" to "Anna", "buyer_lastname" to "Muster")
        post("stub/order/paid", "transaction_access_token" to order.getString("transactionAccessToken"))

        // Home's drawer holds the travel card page, whose logo animates endlessly: frames come as time passes, as on a phone
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.expandFab).performClick()
        // The drawer's pager shows each ticket as a TicketFragment; a ticket not valid yet offers its refund.
        val page = { home.supportFragmentManager.fragments.filterIsInstance<TicketFragment>().firstOrNull() }
        val refund = { page()?.binding?.retryButton?.takeIf { it.isShown } }
        Screens.idleUntil({ refund() != null }, 10_000)
        assertNotNull("the ticket's page offers no refund: ${page()?.binding?.retryButton?.text}", refund())
        return Triple(home, page, order)
    }
}

/** A paid ticket that is not valid yet offers its refund on its page in Home's ticket drawer, which opens the refund overview with the offer; sending it (the typed receipt e-mail, the buyer, the ticket's person) refunds the ticket. */
class ProductRefundOverviewActivityTest : TicketRefundTest() {

    @Test
    fun aTicketValidTomorrowIsRefundedFromItsRefundOverview() {
        val (home, page, order) = drawerWithATicketValidTomorrow()
        page()!!.binding!!.retryButton.performClick()
        var started: android.content.Intent? = null
        Screens.idleUntil({ generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == ProductRefundOverviewActivity::class.java.name }?.also { started = it } != null }, 10_000)
        val overview = Robolectric.buildActivity(ProductRefundOverviewActivity::class.java, started).setup().get()
        Screens.idleUntil({ Screens.texts(overview).any { "4.60" in it } }, 5_000)
        assertTrue(Screens.texts(overview).toString(), Screens.texts(overview).any { "4.60" in it })

        overview.findViewById<android.widget.EditText>(R.id.inputField).setText("anna@example.invalid")
        overview.findViewById<View>(R.id.submitButton).performClick()
        val refunded = { post("nova/ticket/refunded/get", "transaction_access_tokens" to order.getString("transactionAccessToken")) }
        Screens.idleUntil({ refunded().getJSONArray("refundedLeistungsIds").length() == 1 }, 10_000)
        assertTrue("sent, the ticket is refunded: ${refunded()}", refunded().getJSONArray("refundedLeistungsIds").length() == 1)
        // The ticket's local copy is kept a second before its listeners hear of it; then the overview closes.
        Screens.idleUntil({ Screens.runMainLooper(1_000); overview.isFinishing }, 5_000)
        assertTrue("refunded, the overview closes: ${Screens.texts(overview)}", overview.isFinishing)
    }
}

/** The ticket's page leaves the drawer while its refund offer loads: the refund's progress goes with it. */
class TicketRefundProgressTest : TicketRefundTest() {

    @Test
    fun theRefundsProgressGoesWhenTheTicketsPageLeavesWhileItsOfferLoads() {
        val (_, page) = drawerWithATicketValidTomorrow()
        page()!!.binding!!.retryButton.performClick()
        assertTrue("the refund shows its progress", ShadowDialog.getLatestDialog()?.isShowing == true)
        page()!!.parentFragmentManager.beginTransaction().remove(page()!!).commitNow()
        Screens.idleUntil({ ShadowDialog.getLatestDialog()?.isShowing != true }, 5_000)
        assertTrue("the refund's progress still shows", ShadowDialog.getLatestDialog()?.isShowing != true)
    }
}
