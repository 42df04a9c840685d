/*
 * Pays a signed half-fare-plus contract, and then a refill of it, through the app's summary
 * screens, with the same saved card handed in as the payment method both times. In the contract
 * part the paid signal is held back: after the sheet's payment, the backend returns no balance
 * info until the order is marked paid, and the summary then retries until it ends at home. The
 * refill part puts the returned balance info into HalftaxPlusBalanceStore and walks the refill
 * screen to its summary. One started list collects intents across both parts and is cleared
 * between them.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.app.Activity
import android.content.Intent
import androidx.work.impl.w_2
import app.network.ApiClient
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderTest
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.PaymentMethod
import di.AppComposables
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standins.BackendStandIn.post

/** The payment of a half-fare-plus contract and of its refill with a saved payment method (a class of its own: one login a test process). */
class HalftaxPlusContractPaymentTest : AppJobTest() {

    /**
     * The method chosen for a signed contract preorders it and opens the payment sheet; the sheet's
     * payment passes, but the contract's paid signal is refused until the payment came in, and is
     * retried until it passes: the contract is paid and the purchase ends at home.
     */
    @Test
    fun aSavedMethodPaysTheSignedContractAndThePaidSignalIsRetried() {
        logIn()
        // The access token is awaited once and passed to every API call and post below; the
        // non-null assertion fails the test if the session yields none.
        val token = Screens.runIdling { AppComposables.get(null, SwissPassSession::class.java).awaitReady() }!!
        val api = ApiClient.getApi()
        val today = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(Date())
        val offer = Screens.runIdling { api.createNovaHtaPlusContractOffers(today, token, null) }!!.first { it?.name == "Half-fare plus 1000" }!!
        Screens.runIdling { api.signNovaHtaPlusContractOffer(offer.id, token, null) }
        // The payment screen opens for the signed offer with its state set to UNPAID.
        val payment = Robolectric.buildActivity(HalftaxPlusPaymentActivity::class.java,
            HalftaxPlusPaymentActivity.createIntent(RuntimeEnvironment.getApplication(), offer.copy(state = HtaPlusBalanceInfo.ContractState.UNPAID))).setup().get()
        Screens.idleUntil({ "Buy" in Screens.texts(payment) }, 5_000)
        Screens.clickNode(payment, "Buy")
        // The next started intent is read right after Buy, without waiting.
        val summary = Robolectric.buildActivity(HalftaxPlusPurchaseSummaryActivity::class.java, shadowOf(payment).nextStartedActivity).setup().get()

        // As the payment method sheet hands on the user's saved card.
        HalftaxPlusCallback(summary)(PaymentMethod(SavedCard(PaymentMethodType.VISA, "alias-1", CardExpiryDate(12, 2030), "4242xxxxxxxx4242", "Anna Muster")))
        val started = mutableListOf<Intent>()
        Screens.idleUntil({ shadowOf(summary).nextStartedActivity?.let { started += it }; started.any { it.component?.className == TransactionSheetActivity::class.java.name } }, 15_000)
        // The mobile token is read from the registry once and used twice: to mark the transaction
        // paid now, and later to mark the order paid.
        val mobileToken = TransactionRegistry.transactionModel.mobileToken
        post("", url = System.getProperty("datatrans.serverUrl") + "test/transactions/$mobileToken/paid")
        TicketOrderTest.choose(Robolectric.buildActivity(TransactionSheetActivity::class.java, started.last()).setup().get(), "TWINT")
        // The fixed wait gives the summary time to send its paid signal while the order is not yet
        // marked paid.
        Screens.idleUntil(millis = 1_500)
        // An unpaid contract shows up as an empty balance-info list, not as a contract state.
        assertEquals("refused while the payment is out", 0, Screens.runIdling { api.getNovaHtaPlusBalanceInfo(token, null) }.size)

        // Once the order is marked paid, a retried signal can pass; the wait keeps adding started
        // intents until home appears, for up to 15 seconds.
        post("stub/order/paid", "mobile_token" to mobileToken)
        Screens.idleUntil({ shadowOf(summary).nextStartedActivity?.let { started += it }; started.any { it.component?.className == HomeActivity::class.java.name } }, 15_000)
        assertTrue(started.map { it.component?.className }.toString(), started.any { it.component?.className == HomeActivity::class.java.name })
        val info = Screens.runIdling { api.getNovaHtaPlusBalanceInfo(token, null) }.single()
        // The contract, once paid, starts out UNACTIVATED, and this info is what the refill part
        // starts from.
        assertEquals(HtaPlusBalanceInfo.ContractState.UNACTIVATED, info.state)

        // A refill's package, chosen on the refill screen, is paid the same way; the contract then holds it after the current package.
        AppComposables.get(null, HalftaxPlusBalanceStore::class.java).updateHtas(listOf(info))
        // The store already holds the contract's info, so the refill screen built from the host's
        // next intent starts from it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        w_2.Q(host, info)
        val refill = Robolectric.buildActivity(HalftaxPlusRefillActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        Screens.idleUntil({ "Half-fare plus 2000" in Screens.texts(refill) }, 5_000)
        Screens.clickNode(refill, "Half-fare plus 2000")
        // The short wait lets the package selection settle before the top-up button is pressed.
        Screens.idleUntil(millis = 200)
        Screens.clickNode(refill, "Top up credit", last = true)
        var next: Intent? = null
        Screens.idleUntil({ shadowOf(refill).nextStartedActivity?.also { next = it } != null }, 5_000)
        val refillSummary = Robolectric.buildActivity(HalftaxPlusPurchaseSummaryActivity::class.java, next).setup().get()
        HalftaxPlusCallback(refillSummary)(PaymentMethod(SavedCard(PaymentMethodType.VISA, "alias-1", CardExpiryDate(12, 2030), "4242xxxxxxxx4242", "Anna Muster")))
        // Cleared so that the wait below sees only the refill's intents, not the contract's sheet
        // and home.
        started.clear()
        Screens.idleUntil({ shadowOf(refillSummary).nextStartedActivity?.let { started += it }; started.any { it.component?.className == TransactionSheetActivity::class.java.name } }, 15_000)
        val refillToken = TransactionRegistry.transactionModel.mobileToken
        // Here the transaction and the order are both marked paid before the method is chosen, so
        // the refill's paid signal is never refused in this part.
        post("", url = System.getProperty("datatrans.serverUrl") + "test/transactions/$refillToken/paid")
        post("stub/order/paid", "mobile_token" to refillToken)
        TicketOrderTest.choose(Robolectric.buildActivity(TransactionSheetActivity::class.java, started.last()).setup().get(), "TWINT")
        Screens.idleUntil({ shadowOf(refillSummary).nextStartedActivity?.let { started += it }; started.any { it.component?.className == HomeActivity::class.java.name } }, 15_000)
        val refilled = Screens.runIdling { api.getNovaHtaPlusBalanceInfo(token, null) }.single()
        // The new package's total is 200000, and the previous package's 100000 total is kept,
        // together with its end date, which must equal the contract's end date from before the
        // refill.
        assertEquals(listOf(200000, 100000, info.to), listOf(refilled.totalAmount, refilled.oldPackageTotalAmount, refilled.oldPackageTo))
        // hasRefill together with a false refillPendingPayment shows the refill both recorded and
        // paid.
        assertTrue(refilled.hasRefill && !refilled.refillPendingPayment)
    }
}
