package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import di.AppComposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The test account's travelcard, as the drawer's details refund it: the exchange reason checks it and opens the exchange wizard, another reason goes on to the last validity day; its flex pass activates a day picked in the calendar. */
class AboRefundReasonActivityTest : AppJobTest() {

    private fun travelcards(): List<Leistung> {
        logIn()
        return Screens.runIdling { AppComposables.get(null, LeistungRepository::class.java).getLeistungen("T-1000") }
    }

    private fun started(from: Activity, kind: Class<*>): Intent {
        var started: Intent? = null
        Screens.idleUntil({ generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == kind.name }?.also { started = it } != null }, 5_000)
        return started ?: throw AssertionError("${kind.simpleName} not started; seen: ${Screens.texts(from)}")
    }

    private fun reasonScreen(): AboRefundReasonActivity {
        val card = DrawerProductLeistung(travelcards().first { !it.isBonusFlex }, false)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        AboRefundNavigator.openRefundReason(home, card.productRefund as ProductRefund.Abo, null, null, null)
        val screen = Robolectric.buildActivity(AboRefundReasonActivity::class.java, started(home, AboRefundReasonActivity::class.java)).setup().get()
        Screens.idleUntil({ screen.viewModel.refundOffer.get() != null }, 5_000)
        return screen
    }

    @Test
    fun theExchangeReasonChecksTheTravelcardAndOpensTheExchangeWizard() {
        val screen = reasonScreen()
        screen.findViewById<View>(R.id.reasonExchange).performClick()
        val wizard = started(screen, AboExchangeWizardActivity::class.java)
        val offer = wizard.getParcelableExtra<NovaSavOffer>(AboExchangeWizardActivity.BUNDLE_OLD_OFFER)
        assertEquals(RefundReasonCode.EXCHANGE, offer?.refundReasonCode)
        assertEquals("INVOICE", wizard.getStringExtra("BUNDLE_PAYMENT_METHOD_TYPE"))
    }

    @Test
    fun anotherReasonGoesOnToTheLastValidityDayOfTheRefund() {
        val screen = reasonScreen()
        screen.findViewById<View>(R.id.reasonOther).performClick()
        val last = Robolectric.buildActivity(AboRefundLastValidityActivity::class.java, started(screen, AboRefundLastValidityActivity::class.java)).setup().get()
        Screens.idleUntil(millis = 500)
        val offer = last.viewModel.refundOffer
        assertEquals(RefundReasonCode.REFUND_AFTER_VALIDITY_START, offer.refundReasonCode)
        assertTrue("the last day ${offer.validUntil} shown: ${Screens.texts(last)}", offer.validUntil!! in Screens.texts(last))
    }

    @Test
    fun aDayPickedInTheFlexPassCalendarIsActivated() {
        val pass = BonusPassFlex(travelcards().first { it.isBonusFlex })
        val intent = Intent(Robolectric.buildActivity(Activity::class.java).get(), AboBonusPassCalendarActivity::class.java).putExtra("abo bonuspassflex", pass)
        val calendar = Robolectric.buildActivity(AboBonusPassCalendarActivity::class.java, intent).setup().get()
        Screens.idleUntil(millis = 500)
        val tomorrow = java.time.LocalDate.now().plusDays(1)
        val day = generateSequence(listOf<View>(calendar.window.decorView)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<TextView>().first { it.id == R.id.calendarDayText && it.text.toString() == tomorrow.dayOfMonth.toString() }
        (day.parent as View).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val activated = { calendar.viewModel.bonusPassFlexLive.value?.activations.orEmpty() }
        Screens.idleUntil({ activated().isNotEmpty() }, 5_000)
        assertEquals("the pass after the tap: ${calendar.viewModel.bonusPassFlexLive.value?.abo}", 9, calendar.viewModel.bonusPassFlexLive.value?.remainingDays)
    }
}
