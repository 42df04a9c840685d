package ch.mnc.zvv.oneapp.business.abos

import android.view.View
import android.widget.TextView
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The exchange of the test account's travelcard from its refund reasons: the backend checks it, and the wizard goes on to the last validity day. */
class AboExchangeWizardActivityTest : AboTravelcardTest() {

    @Test
    fun theExchangeReasonChecksTheTravelcardAndTheWizardGoesOnToItsLastValidityDay() {
        val screen = reasonScreen()
        screen.findViewById<View>(R.id.reasonExchange).performClick()
        val wizard = Robolectric.buildActivity(AboExchangeWizardActivity::class.java, started(screen, AboExchangeWizardActivity::class.java)).setup().get()
        assertEquals(RefundReasonCode.EXCHANGE, wizard.oldOffer.refundReasonCode)
        val credited = wizard.findViewById<TextView>(R.id.exchangeRefundAmount).text.toString()
        assertTrue(credited, credited.contains("CHF"))
        wizard.findViewById<View>(R.id.exchangeContinueButton).performClick()
        started(wizard, AboRefundLastValidityActivity::class.java)
    }
}
