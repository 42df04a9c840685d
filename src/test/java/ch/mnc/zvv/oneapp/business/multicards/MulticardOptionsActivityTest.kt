package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import android.widget.TextView
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsHandler
import ch.sbb.swisspass.SpcStub
import app.databinding.FareSelectionBindingBase
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import selection.MulticardKind

class MulticardOptionsActivityTest : AppJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheStandIns() {
            SpcStub.port
        }
    }

    @Test
    fun theOptionsOfALoggedInUserPriceTheTickedFareAndClassAndBuyThemOnceTheTermsAreAccepted() {
        logIn()

        val shop = Robolectric.buildActivity(ShopMulticardsActivity::class.java).setup().get()
        ShopMulticardsHandler(shop, 1)(MulticardKind.ZVV_KLEIN)
        var options: Intent? = null
        // The login's own screens (the browser tab, the mobile card's terms) stay among the started ones.
        Screens.idleUntil({ generateSequence { shadowOf(shop).nextStartedActivity }.firstOrNull { it.component?.className == MulticardOptionsActivity::class.java.name }?.also { options = it } != null }, 10_000)

        // With the main traveller the screen settles and the buy button shows the picked offer's price.
        val screen = Robolectric.buildActivity(MulticardOptionsActivity::class.java, options).setup().get()
        val priced = { Screens.texts(screen).any { it.startsWith("Buy for CHF") && it != "Buy for CHF 0" } }
        Screens.idleUntil(priced, 10_000)
        assertTrue(Screens.texts(screen).toString(), priced())

        // Half fare, then 1st class: the view model takes both and picks a 1st-class offer, which the button prices.
        val binding = screen.binding as FareSelectionBindingBase
        val model = screen.viewModel
        binding.optionThree.performClick()
        binding.optionOne.performClick()
        val picked = { model.order.selectedNovaOffer?.takeIf { it.klass == ProductOptionsClass.Class1 } }
        Screens.idleUntil({ picked() != null }, 5_000)
        assertEquals(FareType.HALF_FARE, model.fareTypeLive.value)
        assertTrue(binding.continueButton.text.toString(), binding.continueButton.text.endsWith(picked()!!.price.formatCoordinate()))

        // Buy waits for the terms; once they are accepted it hands the order to the payment.
        assertFalse(binding.continueButton.isEnabled)
        binding.termsCheckBox.performClick()
        Screens.idleUntil({ binding.continueButton.isEnabled }, 5_000)
        assertTrue(binding.continueButton.isEnabled)
        binding.continueButton.performClick()
        val message = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString() }
        Screens.idleUntil({ "payment method" in message() }, 10_000)
        assertTrue(message(), "payment method" in message())
    }
}
