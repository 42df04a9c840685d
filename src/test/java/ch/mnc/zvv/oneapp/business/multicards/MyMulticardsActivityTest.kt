package ch.mnc.zvv.oneapp.business.multicards

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.databinding.MultiCardsBinding3
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivityTest
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderTest
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.TicketRepository2
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standins.BackendStandIn.post

class MyMulticardsActivityTest : AppJobTest() {

    private fun lists(view: View): List<ListView> = when (view) {
        is ListView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theAddButtonOffersToOrderACardInTheShop() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(MyMulticardsActivity::class.java).setup().get()
        Screens.idleUntil()
        activity.findViewById<View>(R.id.fab).performClick()
        Screens.idleUntil(millis = 200)

        val list = lists(ShadowDialog.getLatestDialog().window!!.decorView).first()
        val offered = list.adapter.getItem(0).toString()
        assertTrue(offered, offered in listOf(activity.getString(R.string.multicard_title_order), activity.getString(R.string.multicard_title_add)))
        shadowOf(list).performItemClick(0)
        Screens.idleUntil(millis = 200)
        assertEquals(ShopMulticardsActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun aPaidLocalNetworkCardIsListedAndValidatesOneRideFromTheStopChosenInTheStopSearch() {
        runBlocking {
            MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true)
            KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(
                Traveller(firstname = "Anna", lastname = "Muster", birthdate = 638928000000L, isMain = true, email = "anna@example.com"))
            (KoinJavaComponent.get<ChangeListener>(ChangeListener::class.java) as PaymentMethodRepositoryImpl).insertPaymentMethod(
                PaymentMethod(SavedCard(PaymentMethodType.VISA, "alias-1", CardExpiryDate(12, 2030), "4242xxxxxxxx4242", "Anna Muster")))
        }
        val options = Robolectric.buildActivity(MulticardOptionsActivity::class.java, ShopTicketsActivityTest.rowFrom(ShopMulticardsActivity::class.java, "Local network")).setup().get()
        val binding = options.binding as MultiCardsBinding3
        Screens.idleUntil({ options.viewModel.ticketCount > 0 }, 10_000)
        binding.termsCheckBox.performClick()
        Screens.idleUntil({ binding.continueButton.isEnabled }, 5_000)
        binding.continueButton.performClick()
        var started: Intent? = null
        Screens.idleUntil({ shadowOf(options).nextStartedActivity?.also { started = it } != null }, 15_000)
        val sheet = Robolectric.buildActivity(TransactionSheetActivity::class.java, started).setup().get()
        val token = TransactionRegistry.transactionModel.mobileToken
        post("stub/order/paid", "mobile_token" to token)
        post("", url = System.getProperty("datatrans.serverUrl") + "test/transactions/$token/paid")
        TicketOrderTest.payByVisa(sheet)

        // The first purchase asks first; then the list of cards opens on the bought one.
        val modal = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE) }
        Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); modal()?.isShown == true }, 20_000)
        modal()!!.performClick()
        var list: Intent? = null
        val isList = { it: Intent -> it.component?.className == MyMulticardsActivity::class.java.name }
        Screens.idleUntil({ generateSequence { shadowOf(options).nextStartedActivity }.toList().firstOrNull(isList)?.also { list = it } != null }, 5_000)
        assertTrue(Screens.texts(options).toString(), list != null)
        val cards = Robolectric.buildActivity(MyMulticardsActivity::class.java, list).setup().get()
        val card = { cards.supportFragmentManager.fragments.filterIsInstance<MulticardDetailFragment>().firstOrNull() }
        Screens.idleUntil({ card()?.binding?.confirmButton?.isEnabled == true }, 10_000)
        assertTrue("Validate one ride stays off", card()!!.binding!!.confirmButton.isEnabled)
        assertEquals(list!!.getStringExtra("BUNDLE_MFK_TAT_TO_SCROLL_TO"), card()!!.multicard.transactionAccessToken)

        // The stop field opens the stop search; Zürich HB is picked, and once confirmed one ride is stamped from it for the main traveller.
        card()!!.binding!!.closeButton.performClick()
        var search: Intent? = null
        Screens.idleUntil({ shadowOf(cards).nextStartedActivity?.also { search = it } != null }, 5_000)
        shadowOf(cards).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("stop", Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "Zurich HB")))
        card()!!.binding!!.confirmButton.performClick()
        Screens.idleUntil({ modal()?.isShown == true }, 5_000)
        modal()!!.performClick()
        val rides = { Screens.runIdling { KoinJavaComponent.get<TicketRepository2>(TicketRepository2::class.java).getRecentTickets() }
            .filter { it.multicardTransactionAccessToken == card()?.multicard?.transactionAccessToken } }
        Screens.idleUntil({ rides().isNotEmpty() }, 15_000)
        assertEquals(rides().toString(), listOf(8503000), rides().map { it.didokFrom })
    }
}
