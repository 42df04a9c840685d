package ch.mnc.zvv.oneapp.business.shop

import android.app.Activity
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.business.home.LoginSwissPassActivity
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisNotAvailableActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketShopSpecificTicketActivity
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import kotlinx.coroutines.runBlocking
import androidx.core.content.IntentCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The shop from Home, and its ticket, multi-ride card and day ticket pages: a tap on a row loads its offers and opens the options of the order. */
class ShopTicketsActivityTest : AppJobTest() {

    companion object {
    /** Opens [shop], taps its [row] and returns the screen that it starts. */
    fun rowFrom(shop: Class<out Activity>, row: String = "Zone 110"): android.content.Intent? {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(shop).setup().get()
        Screens.idleUntil(millis = 300)
        Screens.clickNode(activity, row)
        var next: android.content.Intent? = null
        Screens.idleUntil({ shadowOf(activity).nextStartedActivity?.also { next = it } != null }, 15_000)
        return next
    }

    /** The progress of the shop's load is gone once the options opened, so back returns to the shop. */
    fun assertProgressGone() {
        Screens.idleUntil({ ShadowDialog.getLatestDialog()?.isShowing != true }, 1_000)
        assertTrue("the shop's progress still shows once its options opened", ShadowDialog.getLatestDialog()?.isShowing != true)
    }
    }

    @Test
    fun theShopTileOfHomesTicketsTabLogsAnAnonymousUserInThenOpensTheShop() {
        Screens.useBackend()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Screens.idleUntil(millis = 1_000)
        Screens.clickNode(home, "Tickets", last = true)
        Screens.idleUntil(millis = 500)
        Screens.clickNode(home, home.getString(R.string.shop_title))
        val login = shadowOf(home).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login?.intent?.component?.className)
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null)
        assertEquals(ShopRootActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    @Test
    fun aZoneTicketOpensItsOptionsWithTheOffers() {
        val next = rowFrom(ShopTicketsActivity::class.java)
        assertEquals(TicketOptionsActivity::class.java.name, next?.component?.className)
        val offers = IntentCompat.getParcelableArrayListExtra(next!!, "BUNDLE_NOVA_OFFERS", NovaOffer::class.java).orEmpty()
        assertTrue(offers.toString(), offers.isNotEmpty() && offers.all { it.zones?.singleOrNull()?.code == "110" })
        assertProgressGone()
    }

    @Test
    fun aMultiRideCardOpensItsOptionsWithTheOffers() {
        val next = rowFrom(ShopMulticardsActivity::class.java)
        assertEquals(MulticardOptionsActivity::class.java.name, next?.component?.className)
        assertTrue(IntentCompat.getParcelableArrayListExtra(next!!, "BUNDLE_NOVA_OFFERS", NovaOffer::class.java).orEmpty().isNotEmpty())
        assertProgressGone()
    }

    @Test
    fun aDayTicketForSwitzerlandOpensItsOptionsWithTheOffers() {
        val next = rowFrom(ShopDayTicketsActivity::class.java, "Savings day card")
        assertEquals(MulticardOptionsActivity::class.java.name, next?.component?.className)
        val offers = IntentCompat.getParcelableArrayListExtra(next!!, "BUNDLE_NOVA_OFFERS", NovaOffer::class.java).orEmpty()
        assertTrue(offers.toString(), offers.isNotEmpty() && offers.all { it.productNumber == 52601 })
    }

    @Test
    fun theCityCardOpensTheChoiceOfItsSpecificOffers() {
        val next = rowFrom(ShopTicketsActivity::class.java, "City card")
        assertEquals(TicketShopSpecificTicketActivity::class.java.name, next?.component?.className)
        // The choice is titled, and its city, the only one, stands chosen.
        val choice = Robolectric.buildActivity(TicketShopSpecificTicketActivity::class.java, next).setup().get()
        Screens.idleUntil({ "Stadt Zürich" in Screens.texts(choice) }, 5_000)
        assertEquals(choice.getString(R.string.tickets_shop_specific_ticket_title), choice.supportFakeActionBar?.title)
        val city = ArrayList<android.view.View>().also { choice.window.decorView.findViewsWithText(it, "Stadt Zürich", android.view.View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(city.toString(), city.filterIsInstance<android.widget.CheckBox>().single().isChecked)
    }

    /** A bought ticket is kept among the shop's last purchases, which its Favourites page lists, and its star marks it a favourite. */
    @Test
    fun aBoughtTicketStandsUnderFavouritesAndItsStarMarksIt() {
        val shop = ShopViewModel()
        runBlocking { shop.repository.value.savePurchase(ShopLastPurchases(productType = "zvv_ticket", zones = "110", descriptionLines = arrayListOf(), type = ProductType.TICKET)) }
        Screens.idleUntil({ shop.uiState.value is Success }, 3_000)
        val bought = (shop.uiState.value as? Success)?.items.orEmpty()
        assertEquals("110", bought.singleOrNull()?.zones)
        runBlocking { shop.toggleFavorite(bought.single()) }
        Screens.idleUntil({ (shop.uiState.value as Success).items.single().isFavorite }, 3_000)
        assertTrue((shop.uiState.value as Success).items.single().isFavorite)
    }

    /** Without an account the travelcard shop opens the login on top and waits for it; back from it still without one, the shop closes. */
    @Test
    fun theTravelcardShopWaitsForTheLoginThatItOpens() {
        LoginStateHolder.loginState.value = SwissPassMode.WITHOUT_SWISSPASS
        val shop = Robolectric.buildActivity(ShopTravelcardsActivity::class.java).setup()
        assertEquals(LoginSwissPassActivity::class.java.name, shadowOf(shop.get()).nextStartedActivity?.component?.className)
        assertFalse(shop.get().isFinishing)
        shop.pause().resume()
        assertTrue(shop.get().isFinishing)
    }

    /** An offers request that the backend refuses (a product that it has no price for) gives no offers, which the shop's callers check for. */
    @Test
    fun aRefusedOffersRequestGivesNoOffers() {
        Screens.useBackend()
        assertNull(Screens.runIdling { NovaOffersService().fetchNovaOffers(mapOf("zones" to "110", "product_number" to "1")) })
    }

    /** The regional day pass was sold until 13 December 2025; since then its row opens the page that says so. */
    @Test
    fun theRegionalDayPassIsNoLongerSold() {
        val next = rowFrom(ShopTicketsActivity::class.java, "Regional day pass")
        assertEquals(TicketAlbisNotAvailableActivity::class.java.name, next?.component?.className)
    }
}
