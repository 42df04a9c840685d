package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivityTest
import ch.mnc.zvv.oneapp.business.shop.ShopTravelcardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTravelcardsHandler
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import app.databinding.AbosBinding
import app.databinding.SubscriptionFormBindingBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import selection.TravelcardKind

class AboOptionsActivityTest : AppJobTest() {

    @Test
    fun nextTakesTheTravelcardPickedForTheTravellerToTheSummary() {
        logIn()
        val shop = Robolectric.buildActivity(ShopTravelcardsActivity::class.java).setup().get()
        ShopTravelcardsHandler(shop, 1)(TravelcardKind.ZVV_WEEKLY)
        var options: Intent? = null
        val isOptions = { intent: Intent? -> intent?.component?.className == AboOptionsActivity::class.java.name }
        Screens.idleUntil({ shadowOf(shop).nextStartedActivity.let { if (isOptions(it)) options = it }; options != null }, 10_000)
        ShopTicketsActivityTest.assertProgressGone()

        // The zone 110 travelcard of the main traveller, for one of the two periods that the backend offers (a month, a year).
        val screen = Robolectric.buildActivity(AboOptionsActivity::class.java, options).setup().get()
        Screens.idleUntil({ screen.viewModel.novaOrder.selectedNovaOffer != null && screen.viewModel.travellerLiveData.value != null }, 5_000)
        (screen.binding as AbosBinding).confirmButton.performClick()

        val summary = shadowOf(screen).nextStartedActivity
        assertEquals(AboPurchaseOverviewActivity::class.java.name, summary?.component?.className)
        val offer = summary.getParcelableExtra<NovaOrder>("BUNDLE_NOVA_ORDER")?.selectedNovaOffer
        assertEquals("Travelcard", offer?.productName)
        assertEquals("Anna", summary.getParcelableExtra<Traveller>("traveller")?.firstname)

        // On the summary, Buy needs the terms accepted and a valid email; the offer's dates show.
        val overview = Robolectric.buildActivity(AboPurchaseOverviewActivity::class.java, summary).setup().get()
        val form = overview.binding as SubscriptionFormBindingBase
        form.emailInput.setText("anna@example.invalid")
        form.notifySwitch.performClick()
        Screens.idleUntil({ form.confirmButton.isEnabled }, 3_000)
        assertTrue("terms shown: ${form.notifySwitch.isShown}, Buy on: ${form.confirmButton.isEnabled}", form.notifySwitch.isShown && form.confirmButton.isEnabled)
        assertFalse(form.priceText.text.toString(), form.priceText.text.contains("null"))
    }
}
