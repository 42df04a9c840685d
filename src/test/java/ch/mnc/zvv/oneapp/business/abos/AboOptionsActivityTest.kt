package ch.mnc.zvv.oneapp.business.abos

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.PaymentMethodOptionsFragment
import ch.mnc.zvv.oneapp.business.common.PaymentMethodResultHandler
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderTest
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import app.databinding.AbosBinding
import app.databinding.SubscriptionFormBindingBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager

class AboOptionsActivityTest : AboTravelcardTest() {

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun nextTakesTheTravelcardPickedForTheTravellerToTheSummaryAndAPaidPurchaseSetsItsExpiryAlarms() {
        // The zone 110 travelcard of the main traveller, for one of the two periods that the backend offers (a month, a year).
        val screen = options()
        // The zones button stands beside the date, whose tap opens the calendar: a finger on the button's middle opens the map of the travelcard's zones (native graphics give the date its real width).
        val button = (screen.binding as AbosBinding).iconView
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(0, 0, action, at[0] + button.width / 2f, at[1] + button.height / 2f, 0).also { screen.window.decorView.dispatchTouchEvent(it); it.recycle() }
        assertEquals(MapZonesFilter.Filtered(listOf(110)), started(screen, MapZonesStopsActivity::class.java).getParcelableExtra<MapZonesFilter>("zones display"))
        (screen.binding as AbosBinding).firstOptionButton.performClick()
        (screen.binding as AbosBinding).confirmButton.performClick()

        val summary = shadowOf(screen).nextStartedActivity
        assertEquals(AboPurchaseOverviewActivity::class.java.name, summary?.component?.className)
        val offer = summary.getParcelableExtra<NovaOrder>("BUNDLE_NOVA_ORDER")?.selectedNovaOffer
        assertEquals("Travelcard", offer?.productName)
        assertEquals(ProductOptionsClass.Class1, offer?.klass)
        assertEquals("Anna", summary.getParcelableExtra<Traveller>("traveller")?.firstname)

        // On the summary, Buy needs the terms accepted and a valid email; the offer's dates show.
        val overview = Robolectric.buildActivity(AboPurchaseOverviewActivity::class.java, summary).setup().get()
        val form = overview.binding as SubscriptionFormBindingBase
        form.emailInput.setText("anna@example.invalid")
        form.notifySwitch.performClick()
        Screens.idleUntil({ form.confirmButton.isEnabled }, 3_000)
        assertTrue("terms shown: ${form.notifySwitch.isShown}, Buy on: ${form.confirmButton.isEnabled}", form.notifySwitch.isShown && form.confirmButton.isEnabled)
        assertFalse(form.priceText.text.toString(), form.priceText.text.contains("null"))

        // Buy with a saved card, paid by the test's own call past the billing gate: the travelcard's two expiry alarms are set.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        runBlocking { MulticardViewModel(overview.application).loadSettings(true) }
        TicketOrderTest.saveACard()
        form.confirmButton.performClick()
        // A travelcard asks for the payment method (invoice is offered too); the card is picked as the choice's tap hands it on.
        fun choice() = overview.supportFragmentManager.fragments.filterIsInstance<PaymentMethodOptionsFragment>().firstOrNull()
        Screens.idleUntil({ choice() != null }, 5_000)
        val card = runBlocking { (KoinJavaComponent.get<ChangeListener>(ChangeListener::class.java) as PaymentMethodRepositoryImpl).loadSortedPaymentMethods().first() }
        PaymentMethodResultHandler(choice()!!, 0)(card)
        val sheet = Robolectric.buildActivity(TransactionSheetActivity::class.java, started(overview, TransactionSheetActivity::class.java)).setup().get()
        TicketOrderTest.setPaid()
        TicketOrderTest.payByVisa(sheet)
        // The alarms are set on the application's alarm manager (Koin's), and the purchase ends on Home.
        val alarms = shadowOf(overview.application.getSystemService(AlarmManager::class.java))
        fun set() = alarms.scheduledAlarms.mapNotNull { shadowOf(it.operation).savedIntent.data?.host }.sorted()
        var home: Intent? = null
        Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(overview).nextStartedActivity?.also { home = it } != null }, 20_000)
        assertEquals(listOf("abo.first.soon.expiring", "abo.second.soon.expiring"), set())
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
    }
}
