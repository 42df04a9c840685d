package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.content.Intent
import android.view.View
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import di.AppComposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The test account's travelcard, as the drawer's details refund it: a reason other than the exchange goes on to the last validity day of the refund. */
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
    fun anotherReasonGoesOnToTheLastValidityDayOfTheRefund() {
        val screen = reasonScreen()
        screen.findViewById<View>(R.id.reasonOther).performClick()
        val last = Robolectric.buildActivity(AboRefundLastValidityActivity::class.java, started(screen, AboRefundLastValidityActivity::class.java)).setup().get()
        Screens.idleUntil(millis = 500)
        val offer = last.viewModel.refundOffer
        assertEquals(RefundReasonCode.REFUND_AFTER_VALIDITY_START, offer.refundReasonCode)
        assertTrue("the last day ${offer.validUntil} shown: ${Screens.texts(last)}", offer.validUntil!! in Screens.texts(last))
    }

}
