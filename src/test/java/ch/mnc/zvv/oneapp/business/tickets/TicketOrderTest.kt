package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ch.datatrans.payment.LogoView
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.TicketItem
import ch.mnc.zvv.oneapp.business.home.TicketPagerAdapter
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivityTest
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standins.BackendStandIn.post

/**
 * Buying a zone ticket from its options as the app runs it: Buy pre-orders the offer at the backend stand-in with the
 * saved card and opens the payment sheet; the payment stand-in declines it.
 */
class TicketOrderTest : AppJobTest() {

    companion object {
        /** Chooses Visa in the payment sheet and enters a card that expires in 12/2030. */
        internal fun payByVisa(sheet: TransactionSheetActivity) {
            choose(sheet, "Visa")
            sheet.findViewById<EditText>(R.id.card_number).setText("4242424242424242")
            sheet.findViewById<EditText>(R.id.expiry).setText("1230")
            assertTrue(shadowOf(sheet).clickMenuItem(R.id.next))
        }

        /** Taps the payment method [name] on the payment sheet. */
        internal fun choose(sheet: TransactionSheetActivity, name: String) {
            val list = sheet.findViewById<RecyclerView>(R.id.payment_methods)
            Screens.idleUntil({ (list.adapter?.itemCount ?: 0) > 0 }, 15_000)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<LogoView>(R.id.logo).text == name }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** The user's saved Visa card, once. */
        internal fun saveACard() = runBlocking {
            val methods = KoinJavaComponent.get<ChangeListener>(ChangeListener::class.java) as PaymentMethodRepositoryImpl
            if (methods.loadSortedPaymentMethods().isEmpty()) methods.insertPaymentMethod(
                PaymentMethod(SavedCard(PaymentMethodType.VISA, "alias-1", CardExpiryDate(12, 2030), "4242xxxxxxxx4242", "Anna Muster")))
        }

        /** The test's own call that sets the sheet's transaction paid, at the backend and at the payment server. */
        internal fun setPaid() {
            val token = TransactionRegistry.transactionModel.mobileToken
            post("stub/order/paid", "mobile_token" to token)
            post("", url = System.getProperty("datatrans.serverUrl") + "test/transactions/$token/paid")
        }

        /** The first purchase's question, answered with its positive button. */
        internal fun firstPurchaseButton() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.takeIf { it.text == it.context.getString(R.string.settings_screen_title) }
    }

    private var screen: ActivityController<TicketOptionsActivity>? = null

    /** The payment's outcome goes to every screen still started, so each test's screen closes with it. */
    @After
    fun closeTheScreen() {
        screen?.pause()?.stop()?.destroy()
        // Compose's main dispatcher waits for the frame it asked for; run it, or the next test's screens never redraw.
        Screens.runMainLooper(1_000)
    }

    /** The main traveller with a saved card taps Buy on the options of a zone 110 ticket; gives the screen and the payment sheet. */
    private fun buy(): Pair<TicketOptionsActivity, TransactionSheetActivity> {
        runBlocking {
            MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true)
            KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
                .saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", birthdate = 638928000000L, isMain = true))
        }
        saveACard()
        val options = Robolectric.buildActivity(TicketOptionsActivity::class.java,
            ShopTicketsActivityTest.rowFrom(ShopTicketsActivity::class.java)).setup().also { screen = it }.get()
        Screens.idleUntil({ options.viewModel.getTotalPrice() > 0 }, 10_000)
        options.findViewById<View>(R.id.termsSwitch).performClick()
        options.findViewById<View>(R.id.buyButton).performClick()
        var started: Intent? = null
        Screens.idleUntil({ shadowOf(options).nextStartedActivity?.also { started = it } != null }, 15_000)
        assertEquals(TransactionSheetActivity::class.java.name, started?.component?.className)
        return options to Robolectric.buildActivity(TransactionSheetActivity::class.java, started).setup().get()
    }

    /** Shop › Tickets › Zone 110 for Anna, the main traveller. */
    private fun zone110Options(): TicketOptionsActivity {
        runBlocking {
            MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true)
            KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
                .saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", birthdate = 638928000000L, isMain = true))
        }
        return Robolectric.buildActivity(TicketOptionsActivity::class.java,
            ShopTicketsActivityTest.rowFrom(ShopTicketsActivity::class.java)).setup().also { screen = it }.get()
    }

    /** The options list the traveller with the price of her ticket and the total; the travellers sheet's answer keeps them, a dog beside her is priced and ordered. */
    @Test
    fun theOptionsShowTheTravellerWithHerPriceAndTakeTheTravellersSheetsChoice() {
        val options = zone110Options()
        Screens.idleUntil({ options.viewModel.getTotalPrice() > 0 && "Buy for CHF 4.60" in Screens.texts(options) }, 10_000)
        val texts = Screens.texts(options)
        assertTrue(texts.toString(), texts.any { it.startsWith("Anna Muster") } && "CHF 4.60" in texts && "Buy for CHF 4.60" in texts)

        Screens.clickNode(options, "Edit the travellers")
        Screens.idleUntil({ options.supportFragmentManager.fragments.any { it is TicketsDialog } }, 5_000)
        TicketsDialogActions(options.supportFragmentManager.fragments.filterIsInstance<TicketsDialog>().single(), 1).invoke()
        Screens.runMainLooper(500)
        assertEquals(listOf("Anna"), options.viewModel.selectedTravellers.value?.map { it.firstname })
        assertEquals(460, options.viewModel.getTotalPrice())
        // A dog chosen beside her is priced on its own offer, and the preorder takes both offers for their total.
        options.viewModel.addPetsAndBicycles(ArrayList(options.viewModel.selectedTravellers.value!!), 1, 0)
        assertEquals(780, options.viewModel.getTotalPrice())
        assertTrue(Screens.runIdling { options.viewModel.buildPaymentRequest(ProductType.TICKET, null, options.viewModel.novaOrder) } != null)
        // A party's child is priced on a child's offer and listed once, its bikes and dogs on a row each, all counted on the button.
        val child = Traveller(firstname = "Lena", lastname = "Muster", birthdate = 1463011200000L)
        options.viewModel.addPetsAndBicycles(arrayListOf(options.viewModel.selectedTravellers.value!!.first { it.isPerson }, child), 1, 2)
        assertEquals(listOf("Anna Muster,  Full fare", "Lena Muster,  Half fare", "2 bikes", "1 dogs"), options.viewModel.travellerItems.map { it.title })
        assertEquals("Buy 5 tickets for CHF 17.40", options.viewModel.buyButtonText.value)
    }

    /** Buy and Next wait for the terms, whose acceptance the next purchase keeps, and go off once no traveller is chosen. */
    @Test
    fun buyAndNextWaitForTheTermsAndATraveller() {
        val options = zone110Options()
        Screens.idleUntil({ options.viewModel.getTotalPrice() > 0 }, 10_000)
        fun orderButtons(screen: TicketOptionsActivity) = listOf(R.id.buyButton, R.id.confirmButton).map { screen.findViewById<View>(it).isEnabled }
        assertEquals(listOf(false, false), orderButtons(options))
        options.findViewById<View>(R.id.termsSwitch).performClick()
        Screens.runMainLooper(200)
        assertEquals(listOf(true, true), orderButtons(options))
        // Anna unticked in the travellers sheet, then Submit: no traveller, nothing to buy.
        Screens.clickNode(options, "Edit the travellers")
        Screens.idleUntil({ options.supportFragmentManager.fragments.any { it is TicketsDialog } }, 5_000)
        val sheet = options.supportFragmentManager.fragments.filterIsInstance<TicketsDialog>().single()
        fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { nodes(it) }
        fun annasRow() = Screens.views(sheet.dialog!!.window!!.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Anna Muster" } == true }
        Screens.idleUntil({ annasRow() != null }, 5_000)
        var anna = annasRow()
        while (anna != null && anna.config.getOrNull(SemanticsActions.OnClick) == null) anna = anna.parent
        anna!!.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.runMainLooper(200)
        TicketsDialogActions(sheet, 1).invoke()
        Screens.runMainLooper(500)
        assertEquals("Buy 0 tickets for CHF 0.00", options.viewModel.buyButtonText.value)
        assertEquals(listOf(false, false), orderButtons(options))
        // The next purchase opens with the terms accepted.
        closeTheScreen()
        val again = zone110Options()
        Screens.idleUntil({ again.viewModel.getTotalPrice() > 0 }, 10_000)
        Screens.runMainLooper(200)
        assertTrue(again.findViewById<android.widget.CompoundButton>(R.id.termsSwitch).isChecked)
        assertEquals(listOf(true, true), orderButtons(again))
    }

    /** The class and period buttons tick the choice that is priced, and a tap on 1st class prices that. */
    @Test
    fun theClassAndPeriodButtonsTickTheChoiceThatIsPriced() {
        val options = zone110Options()
        Screens.idleUntil({ options.viewModel.getTotalPrice() > 0 }, 10_000)
        val first = options.findViewById<android.widget.RadioButton>(R.id.firstClassButton)
        val second = options.findViewById<android.widget.RadioButton>(R.id.secondClassButton)
        assertTrue(second.isChecked && !first.isChecked && options.findViewById<android.widget.RadioButton>(R.id.periodLeftButton).isChecked)
        first.performClick()
        Screens.idleUntil({ options.viewModel.getTotalPrice() == 780 }, 10_000)
        assertTrue(first.isChecked && !second.isChecked)
    }

    /** A promo code the backend refuses is told; a good one takes its discount off the buy button's amount. */
    @Test
    fun aRefusedPromoCodeIsToldAndAGoodOneLowersTheAmountToPay() {
        val options = zone110Options()
        Screens.idleUntil({ "Buy for CHF 4.60" in Screens.texts(options) }, 10_000)
        // As the promo code dialog hands on what was typed.
        TicketOptionsCallback(options, 6)("WRONG")
        Screens.idleUntil({ Screens.dialogMessage().isNotEmpty() }, 10_000)
        assertEquals(options.getString(R.string.promo_code_refresh_error), Screens.dialogMessage())
        ShadowDialog.getLatestDialog().dismiss()

        TicketOptionsCallback(options, 6)("WELCOME10")
        Screens.idleUntil({ "Buy for CHF 4.10" in Screens.texts(options) }, 10_000)
        assertTrue(Screens.texts(options).toString(), "Buy for CHF 4.10" in Screens.texts(options))
    }

    @Test
    fun anUnpaidOrderShowsTheRefusalAndIssuesNoTicket() {
        val (options, sheet) = buy()
        payByVisa(sheet)
        Screens.idleUntil({ Screens.dialogMessage().isNotEmpty() }, 15_000)
        val message = Screens.dialogMessage()
        assertTrue(message, message.contains("not authorized"))
        assertEquals(null, shadowOf(options).nextStartedActivity)
    }

    /** The test tasks' "Payment error for the next payment": the payment sheet shows its error and offers no method; nothing is ordered. */
    @Test
    fun theTestTasksPaymentErrorFailsTheNextPayment() {
        Robolectric.buildActivity(TestTasksActivity::class.java).setup().get().findViewById<View>(R.id.containerTwo).performClick()
        val (options, sheet) = buy()
        Screens.idleUntil({ Screens.dialogMessage().isNotEmpty() }, 15_000)
        assertEquals(sheet.getString(R.string.datatrans_sdk_error_message_generic), Screens.dialogMessage())
        assertEquals(0, sheet.findViewById<RecyclerView>(R.id.payment_methods).adapter?.itemCount)
        assertEquals(null, shadowOf(options).nextStartedActivity)
    }

    /** A card added at Buy pays the order; the card's own listener takes no part in the payment's outcome. */
    @Test
    fun aCardAddedAtBuyPaysTheOrderWithoutAnAliasMessage() {
        // No card is stored before Buy, and the added one is dropped after, as the other tests' saveACard expects.
        fun dropCards() = runBlocking { (KoinJavaComponent.get<ChangeListener>(ChangeListener::class.java) as PaymentMethodRepositoryImpl).deleteAllPaymentMethods() }
        val options = zone110Options()
        dropCards()
        Screens.idleUntil({ options.viewModel.getTotalPrice() > 0 }, 10_000)
        options.findViewById<View>(R.id.termsSwitch).performClick()
        options.findViewById<View>(R.id.buyButton).performClick()
        Screens.idleUntil({ firstPurchaseButton() == null && (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }, 10_000)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        fun sheet(): TransactionSheetActivity {
            var started: Intent? = null
            Screens.idleUntil({ shadowOf(options).nextStartedActivity?.also { started = it } != null }, 15_000)
            return Robolectric.buildActivity(TransactionSheetActivity::class.java, started).setup().get()
        }
        val adding = sheet()
        post("", url = System.getProperty("datatrans.serverUrl") + "test/transactions/${TransactionRegistry.transactionModel.mobileToken}/paid")
        payByVisa(adding)
        val paying = sheet()
        setPaid()
        choose(paying, "Visa 424242xxxxxx4242")
        Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); firstPurchaseButton()?.isShown == true }, 20_000)
        val messages = ShadowDialog.getShownDialogs().mapNotNull { (it as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() }
        dropCards()
        assertTrue(messages.toString(), "Unexpectedly no CC alias" !in messages)
    }

    @Test
    fun aPaidOrderShowsItsTicketInHomesTicketDrawerAndTheRecentPurchasesWhichBuyItAgain() {
        val (options, sheet) = buy()
        setPaid()
        payByVisa(sheet)
        var home: Intent? = null
        // The order waits for its tickets on the main looper's clock, which only runs on when moved; the first purchase asks first.
        Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); firstPurchaseButton()?.isShown == true }, 20_000)
        firstPurchaseButton()!!.performClick()
        Screens.idleUntil({ shadowOf(options).nextStartedActivity?.also { home = it } != null }, 5_000)
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        val uuid = home!!.getStringExtra("ticket uuid")
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        val drawer = homeScreen.ticketDrawer
        fun pages() = (drawer.view?.findViewById<ViewPager2>(R.id.viewPager)?.adapter as? TicketPagerAdapter)?.items.orEmpty()
        Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); pages().any { (it.value as? Ticket)?.uuid == uuid } }, 10_000)
        assertTrue(pages().toString(), uuid != null && pages().any { (it.value as? Ticket)?.uuid == uuid })
        // Its page shows the ticket's QR code once the code's image has its width.
        fun page() = homeScreen.supportFragmentManager.fragments.filterIsInstance<TicketFragment>().firstOrNull { it.viewModel.ticket.uuid == uuid }
        Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); page()?.binding?.iconView?.drawable != null }, 10_000)
        assertTrue("the ticket's page shows no QR code: ${page()?.viewModel?.selectedIndex?.get()} px", page()?.binding?.iconView?.drawable != null)
        // The recent purchases list it by its class and fare.
        val recent = Robolectric.buildActivity(LastPurchasesActivity::class.java).setup().get()
        fun line() = recent.viewModel.products.value.filterIsInstance<TicketItem>().firstOrNull { it.ticket.uuid == uuid }?.getLineName()
        Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); line() != null }, 10_000)
        assertEquals("2nd class, full fare", line())
        // Its row's Buy again opens the options of the same offer, for the same zone.
        val buyAgain = recent.getString(R.string.last_purchases_buy_back)
        Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); buyAgain in Screens.texts(recent) }, 10_000)
        assertTrue("${Screens.texts(recent)}, loaded ${recent.viewModel.isLoading.value}", buyAgain in Screens.texts(recent))
        Screens.clickNode(recent, buyAgain)
        var again: Intent? = null
        Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(recent).nextStartedActivity?.also { again = it } != null }, 15_000)
        assertEquals(TicketOptionsActivity::class.java.name, again?.component?.className)
        assertEquals("110", again!!.getParcelableExtra<NovaOrder>("BUNDLE_NOVA_ORDER")?.requestParams?.get("zones"))
    }
}
