/*
 * Walks the shop through signing to payment. The shop lists the offers and the user's details, and
 * picking one and pressing Continue starts the signing screen for a result. Signing finishes that
 * screen. Its result is handed back to the shop by hand, and it must make the shop start the
 * payment screen with the chosen offer, still unpaid.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.app.Activity
import android.os.Looper
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.sbb.swisspass.SpcStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HalftaxPlusShopActivityTest : AppJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheStandIns() {
            // The value read is unused; only evaluating the property matters, and it happens once
            // before the class's tests.
            SpcStub.port
        }
    }

    @Test
    fun theShopOffersTheContractsAndTheSignedOneGoesOnToItsPayment() {
        logIn()
        val shop = Robolectric.buildActivity(HalftaxPlusShopActivity::class.java).setup().get()
        Screens.idleUntil({ "Half-fare plus 2000" in Screens.texts(shop) }, 10_000)
        assertTrue(Screens.texts(shop).toString(), Screens.texts(shop).containsAll(listOf("Anna Muster", "Mobile number", "079 123 45 67", "Price: CHF 1500.00")))

        Screens.clickNode(shop, "Half-fare plus 2000")
        // Gives the choice of offer 200 ms of idling before Continue is pressed.
        Screens.idleUntil(millis = 200)
        Screens.clickNode(shop, "Continue")
        // The whole request is kept, not just its intent, because receiveResult later gets the
        // same intent so the shop can match the result to its request.
        val signing = shadowOf(shop).nextStartedActivityForResult
        val controller = Robolectric.buildActivity(HalftaxPlusSignContractActivity::class.java, signing.intent).setup()
        val sign = controller.get()
        Screens.idleUntil({ "Sign contract" in Screens.texts(sign) }, 5_000)
        Screens.clickNode(sign, "I accept the general terms and conditions")
        Screens.idleUntil(millis = 200)
        Screens.clickNode(sign, "Sign contract")
        // The progress over the button asks for frames without end: run the looper task by task until the signature is back.
        val end = System.currentTimeMillis() + 30_000
        while (!sign.isFinishing && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).runOneTask()
        assertTrue("the signing screen stays open: " + Screens.texts(sign), sign.isFinishing)
        // The finished signing screen is taken through pause, stop and destroy before its result
        // reaches the shop.
        controller.pause().stop().destroy()

        shadowOf(shop).receiveResult(signing.intent, Activity.RESULT_OK, shadowOf(sign).resultIntent)
        val payment = shadowOf(shop).nextStartedActivityForResult?.intent
        assertEquals(HalftaxPlusPaymentActivity::class.java.name, payment?.component?.className)
        // The offer is read from the "OFFER" extra of the started intent. If nothing was started,
        // the null-safe calls make the class name assert above fail first.
        val offer = payment?.getParcelableExtra<HtaPlusContractOffer>("OFFER")
        assertEquals("Half-fare plus 2000", offer?.name)
        assertEquals(HtaPlusBalanceInfo.ContractState.UNPAID, offer?.state)
    }
}
