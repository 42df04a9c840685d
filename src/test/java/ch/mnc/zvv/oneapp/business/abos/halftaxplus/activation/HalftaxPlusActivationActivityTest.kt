/*
 * Drives a half-fare-plus contract from offer to refill against the backend, with one login, token
 * and API client shared by every step. It creates today's offers, signs the one named "Half-fare
 * plus 1000", preorders it and marks it paid through direct posts, then feeds the resulting
 * balance info into HalftaxPlusBalanceStore. A small open helper starts each screen from a plain
 * host activity, checks which activity was started and builds it. Order matters here: the store
 * holds the unactivated info before the activation and overview screens open, and the activated
 * info before the refill screen opens.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.app.Activity
import android.content.Intent
import androidx.work.impl.w_2
import app.network.ApiClient
import app.util3.AppUtils
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusNavigator
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.openHalftaxPlusOverview
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderTest
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import di.AppComposables
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standins.BackendStandIn.post

/** A paid half-fare-plus contract opens its activation and its balance overview; its activation's action activates it, and its refill's package goes on to the refill's summary. */
class HalftaxPlusActivationActivityTest : AppJobTest() {

    @Test
    fun aPaidContractsActivationBalanceAndRefillOpen() {
        logIn()
        // The SwissPass session's access token is awaited once and passed to every API call and
        // post below; the non-null assertion fails the test if the session yields none.
        val token = Screens.runIdling { AppComposables.get(null, SwissPassSession::class.java).awaitReady() }!!
        val api = ApiClient.getApi()
        // A contract signed and preordered with a saved card, paid by the test's own call past the billing gate.
        val today = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(Date())
        val offer = Screens.runIdling { api.createNovaHtaPlusContractOffers(today, token, null) }!!.first { it?.name == "Half-fare plus 1000" }!!
        Screens.runIdling { api.signNovaHtaPlusContractOffer(offer.id, token, null) }
        // The preorder response supplies the mobileToken used to mark the order paid and the
        // transactionUid used for the paid signal, so these three posts must run in this order.
        val preorder = post("nova/contract/preorder", "id" to offer.id!!, "totalCost" to "80000", "accessToken" to token, "alias" to "alias-1", "payment_methods" to "VIS")
        post("stub/order/paid", "mobile_token" to preorder.getString("mobileToken"))
        post("nova/contract/paid/signal", "transactionUid" to preorder.getString("transactionUid"), "accessToken" to token)
        // single() also asserts that the account holds exactly one contract at this point.
        val info = Screens.runIdling { api.getNovaHtaPlusBalanceInfo(token, null) }.single()
        assertEquals(HtaPlusBalanceInfo.ContractState.UNACTIVATED, info.state)
        // As the app's balance load leaves it.
        val store = AppComposables.get(null, HalftaxPlusBalanceStore::class.java)
        store.updateHtas(listOf(info))

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // open runs the navigation call and takes the host's next started intent. It fails unless
        // that intent names the expected screen, and it returns that screen built and set up from
        // the intent.
        val open = { screen: Class<out Activity>, start: () -> Unit ->
            start()
            val intent: Intent? = shadowOf(host).nextStartedActivity
            assertEquals(screen.name, intent?.component?.className)
            Robolectric.buildActivity(screen, intent).setup().get()
        }
        val activation = open(HalftaxPlusActivationActivity::class.java) { HalftaxPlusNavigator.open(host, info) }
        Screens.idleUntil({ "CHF 1000 credit" in Screens.texts(activation) }, 5_000)
        assertTrue(Screens.texts(activation).toString(), Screens.texts(activation).containsAll(listOf("Half-fare plus 1000", "CHF 1000 credit")))
        val overview = open(HalftaxPlusOverviewActivity::class.java) { AppUtils.openHalftaxPlusOverview(host, info) }
        Screens.idleUntil({ "Half-fare plus 1000" in Screens.texts(overview) }, 5_000)
        assertTrue(Screens.texts(overview).toString(), "CHF 1'000.00" in Screens.texts(overview))

        // The activation card's action saves the half-fare-plus payment method, paid by the test's own call; it activates the contract.
        Screens.clickNode(activation, "More options")
        val started = mutableListOf<Intent>()
        // Each poll consumes at most one started intent, so intents are collected across polls.
        // The wait ends on the poll that added the payment sheet, which makes started.last() the
        // sheet's intent.
        Screens.idleUntil({ shadowOf(activation).nextStartedActivity?.let { started += it }; started.any { it.component?.className == TransactionSheetActivity::class.java.name } }, 15_000)
        // The transaction that the sheet registered is marked paid on the payment server, found by
        // the mobile token the registry holds, before the sheet's method is chosen.
        post("", url = System.getProperty("datatrans.serverUrl") + "test/transactions/${TransactionRegistry.transactionModel.mobileToken}/paid")
        TicketOrderTest.choose(Robolectric.buildActivity(TransactionSheetActivity::class.java, started.last()).setup().get(), "Half Fare Plus")
        // The activation screen finishing marks the end of activation; the contract's state is
        // then checked directly against the backend.
        Screens.idleUntil({ activation.isFinishing }, 15_000)
        assertTrue("the activation screen closes", activation.isFinishing)
        val activated = Screens.runIdling { api.getNovaHtaPlusBalanceInfo(token, null) }.single()
        assertEquals(HtaPlusBalanceInfo.ContractState.ACTIVATED, activated.state)
        // The store gets the activated info so that the refill screen opens from the contract's
        // current state.
        store.updateHtas(listOf(activated))

        val refill = open(HalftaxPlusRefillActivity::class.java) { w_2.Q(host, activated) }
        Screens.idleUntil({ "Half-fare plus 2000" in Screens.texts(refill) }, 5_000)
        Screens.clickNode(refill, "Half-fare plus 2000")
        Screens.idleUntil(millis = 200)
        Screens.clickNode(refill, "Top up credit", last = true)
        var summary: Intent? = null
        // The summary intent may take several looper turns to appear; also captures it on the poll
        // where it does.
        Screens.idleUntil({ shadowOf(refill).nextStartedActivity?.also { summary = it } != null }, 5_000)
        assertEquals(Screens.texts(refill).toString(), HalftaxPlusPurchaseSummaryActivity::class.java.name, summary?.component?.className)
        val refilled = summary?.getParcelableExtra<HtaPlusContractOffer>("OFFER")
        // The chosen package's name, price and pay amount reach the summary in the OFFER extra.
        assertEquals(listOf("Half-fare plus 2000", 200000, 150000), listOf(refilled?.name, refilled?.price, refilled?.payAmount))
        // The refill is already recorded on the contract before it is paid, flagged by
        // refillPendingPayment.
        assertTrue(Screens.runIdling { api.getNovaHtaPlusBalanceInfo(token, null) }.single().refillPendingPayment)
        // A refill under way raises no bonus alert over its summary.
        assertEquals(null, Screens.runIdling { store.balanceInfoFlow.first() })
    }
}
