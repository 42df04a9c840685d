/*
 * Checks the bonus screens against a ticket bought through backend calls and then marked paid. The
 * overview must show the ticket's bonus, and History followed by Details must lead to a month's
 * bonus size. Each next screen is built from the intent the previous one started.
 */
package ch.mnc.zvv.oneapp.business.bonus

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.sbb.swisspass.SpcStub
import di.AppComposables
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standins.BackendStandIn.post

class ZVVBonusActivityTest : AppJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheStandIns() {
            SpcStub.port
            // Both setups run once before the class's tests; the SpcStub.port read matters only
            // for evaluating the property.
            Screens.useBackend()
        }
    }

    @Test
    fun theOverviewShowsTheBonusOfTheUsersPaidTickets() {
        logIn()
        // The logged-in session's token ties the preorder below to this user. The !! fails the
        // test at once if the session gives none.
        val token = Screens.runIdling { AppComposables.get(null, SwissPassSession::class.java).awaitReady() }!!

        // A 2nd class single ticket for one zone (CHF 4.60), paid: the bonus is 5 % of it.
        val offer = post("nova/offers/v2/get", "zones" to "110", "product_number" to "52509", "traveller0type" to "ADULT")
            .getJSONArray("offers").getJSONObject(0)
        val order = post("ticket/preorder", "accessToken" to token, "total_cost" to offer.getString("price"),
            "offerIdsAndAmounts" to offer.getString("id") + "/1")
        // The preorder's transactionAccessToken identifies the order to be marked paid.
        post("stub/order/paid", "transaction_access_token" to order.getString("transactionAccessToken"))

        val bonus = Robolectric.buildActivity(ZVVBonusActivity::class.java).setup().get()
        // 0.23 is 5 % of 4.60.
        Screens.idleUntil({ "0.23" in Screens.texts(bonus) }, 20_000)
        assertTrue(Screens.texts(bonus).toString(), "0.23" in Screens.texts(bonus))

        // The overview's history lists the month; its details open the month's bonus.
        Screens.clickNode(bonus, "History")
        val history = Robolectric.buildActivity(ZVVBonusHistoryActivity::class.java, shadowOf(bonus).nextStartedActivity).setup().get()
        Screens.idleUntil({ "Details" in Screens.texts(history) }, 5_000)
        Screens.clickNode(history, "Details")
        val details = Robolectric.buildActivity(ZVVBonusDetailsActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        // Kept as a lambda so the wait and the assert apply the same check.
        val sized = { Screens.texts(details).any { it.startsWith("Bonus size") } }
        Screens.idleUntil(sized, 5_000)
        assertTrue(Screens.texts(details).toString(), sized())
    }
}
