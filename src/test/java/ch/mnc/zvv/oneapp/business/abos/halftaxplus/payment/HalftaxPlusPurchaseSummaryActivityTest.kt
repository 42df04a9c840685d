/*
 * Drives the half-fare plus purchase. Buy on the payment screen starts the summary, Buy on the
 * summary opens a confirmation dialog, and confirming it must put the payment method choice on the
 * summary as a fragment.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.content.DialogInterface
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.PaymentMethodOptionsFragment
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class HalftaxPlusPurchaseSummaryActivityTest : AppJobTest() {

    @Test
    fun buyOnTheSummaryAsksForThePaymentMethod() {
        logIn()
        val offer = HtaPlusContractOffer("c1", "Half-fare plus 1000", 80000, state = HtaPlusBalanceInfo.ContractState.UNPAID)
        val payment = Robolectric.buildActivity(HalftaxPlusPaymentActivity::class.java,
            HalftaxPlusPaymentActivity.createIntent(RuntimeEnvironment.getApplication(), offer)).setup().get()
        Screens.idleUntil({ "Buy" in Screens.texts(payment) }, 5_000)
        Screens.clickNode(payment, "Buy")
        // Robolectric does not launch the next screen on its own. The intent the payment screen
        // started is read from its shadow and set up, so the summary gets the same extras.
        val summary = Robolectric.buildActivity(HalftaxPlusPurchaseSummaryActivity::class.java, shadowOf(payment).nextStartedActivity).setup().get()
        Screens.idleUntil({ "Buy" in Screens.texts(summary) }, 5_000)
        Screens.clickNode(summary, "Buy")
        Screens.idleUntil({ ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }, 5_000)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val tag = PaymentMethodOptionsFragment::class.java.simpleName
        // The choice is looked up by its class's simple name, so it must be added under that tag.
        // If it is missing, the assert's message lists the summary's texts.
        Screens.idleUntil({ summary.supportFragmentManager.findFragmentByTag(tag) != null }, 5_000)
        assertNotNull("no payment method choice over: " + Screens.texts(summary), summary.supportFragmentManager.findFragmentByTag(tag))
    }
}
