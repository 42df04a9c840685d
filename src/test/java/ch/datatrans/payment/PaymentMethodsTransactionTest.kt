/*
 * Drives card registration from PaymentMethodsActivity under the app's own setup. addACard saves a
 * main traveller, taps add, and builds the TransactionSheetActivity from the intent the screen
 * started. One test fills the card form and expects a dialog whose message starts with "declined".
 * The other marks the transaction's mobile token as paid before paying, then expects Visa listed
 * on the screen and one saved method with its masked number. The screen field hands each test's
 * activity to the @After teardown.
 */
package ch.datatrans.payment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderTest
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standins.BackendStandIn.post

/**
 * Registering a card from the payment methods screen, as the app starts it: the pre-order of the
 * backend stand-in gives the token, the payment sheet opens, and the payment stand-in declines.
 */
class PaymentMethodsTransactionTest : AppJobTest() {

    /**
     * addACard sets this. It stays null if a test fails before the screen is built, and the safe
     * calls then skip the teardown.
     */
    private var screen: ActivityController<PaymentMethodsActivity>? = null

    /** The payment's outcome goes to every screen still started, so each test's screen closes with it. */
    @After
    fun closeTheScreen() {
        screen?.pause()?.stop()?.destroy()
    }

    /** The main traveller taps add on the payment methods screen; gives the screen and the payment sheet it opens. */
    private fun addACard(): Pair<PaymentMethodsActivity, TransactionSheetActivity> {
        val travellers = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        // The traveller is saved through the repository from Koin before the screen is built.
        runBlocking { travellers.saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", isMain = true)) }
        val screen = Robolectric.buildActivity(PaymentMethodsActivity::class.java).setup().also { screen = it }.get()
        screen.findViewById<View>(R.id.addPaymentMethodButton).performClick()
        var started: Intent? = null
        // The screen starts the sheet asynchronously, so the looper runs until an activity start
        // is recorded. Given a condition, idleUntil allows three times millis, here 45 seconds.
        Screens.idleUntil({ started = shadowOf(screen).nextStartedActivity; started != null }, 15_000)
        assertEquals(TransactionSheetActivity::class.java.name, started!!.component!!.className)
        // The sheet is built from the very intent the screen sent, not from a new one.
        return screen to Robolectric.buildActivity(TransactionSheetActivity::class.java, started).setup().get()
    }

    @Test
    fun aNewCardIsDeclinedAndTheScreenShowsWhy() {
        val sheet = addACard().second
        val list = sheet.findViewById<RecyclerView>(R.id.payment_methods)
        Screens.idleUntil({ (list.adapter?.itemCount ?: 0) > 0 }, 15_000)
        // RecyclerView creates its rows only on layout. Without measuring and laying out at 1080
        // by 4000, childCount stays zero and the first call below throws.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<LogoView>(R.id.logo).text == "Visa" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Next without the expiry date keeps the form open and shows what is missing.
        sheet.findViewById<EditText>(R.id.card_number).setText("4242424242424242")
        // clickMenuItem returns whether the Next item was found and handled.
        assertTrue(shadowOf(sheet).clickMenuItem(R.id.next))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.card_hint).visibility)
        sheet.findViewById<EditText>(R.id.expiry).setText("1230")
        assertTrue(shadowOf(sheet).clickMenuItem(R.id.next))

        // The decline reaches the screen as a dialog. dialogMessage stays empty until a showing
        // dialog has a message.
        Screens.idleUntil({ Screens.dialogMessage().isNotEmpty() }, 15_000)
        val message = Screens.dialogMessage()
        assertTrue(message, message.startsWith("declined"))
        assertTrue(sheet.isFinishing)
    }

    @Test
    fun aPaidCardIsSavedListedAndItsProgressGoes() {
        val (screen, sheet) = addACard()
        // The paid mark goes to the base in datatrans.serverUrl, plus
        // test/transactions/<token>/paid. The token is the one that TransactionRegistry holds for
        // the transaction the screen started.
        post("", url = System.getProperty("datatrans.serverUrl") + "test/transactions/${TransactionRegistry.transactionModel.mobileToken}/paid")
        TicketOrderTest.payByVisa(sheet)
        // A null progressDialog does not end the wait, since null == false is false. The dialog
        // must exist and be hidden.
        Screens.idleUntil({ "Visa" in Screens.texts(screen) && screen.progressDialog?.isShowing == false }, 15_000)
        assertTrue(Screens.texts(screen).toString(), "Visa" in Screens.texts(screen))
        assertEquals("the save's progress dialog showing", false, screen.progressDialog?.isShowing)
        val saved = runBlocking { (KoinJavaComponent.get<ChangeListener>(ChangeListener::class.java) as PaymentMethodRepositoryImpl).loadSortedPaymentMethods() }
        // single() fails unless exactly one payment method was stored.
        assertEquals("424242xxxxxx4242", saved.single().maskedCardNumber)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun useTheBackend() = Screens.useBackend()
    }
}
