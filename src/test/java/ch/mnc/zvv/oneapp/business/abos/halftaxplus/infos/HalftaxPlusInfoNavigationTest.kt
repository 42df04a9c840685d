/*
 * Checks the HalftaxPlusInfoNavigation destination switch: each integer destination key, invoked
 * on a plain host activity, must start one specific screen. The map pairs each key with its
 * expected activity. The loop invokes the navigation and reads the host's next started intent, so
 * each key consumes exactly one started intent before the next key runs.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.app.Activity
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopDayTicketsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTravelcardsActivity
import ch.mnc.zvv.oneapp.business.swisspass.SwissPassInfoActivity
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseListInfoActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app-wide destination switch of the half-fare-plus infos, the shop, the check-in screens and the home cards. */
class HalftaxPlusInfoNavigationTest : AppJobTest() {

    @Test
    fun eachDestinationOpensItsScreen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Keys 3, 7 and 11 have no entry, so the test asserts nothing about them; any new
        // destination key needs its own entry here to be covered. mapOf keeps insertion order, so
        // the keys run from 1 to 17.
        val screens = mapOf(
            1 to HalftaxPlusShopActivity::class.java,
            2 to HalftaxPlusOffersListInfoActivity::class.java,
            4 to CicoHistoryActivity::class.java,
            5 to CicoSettingsActivity::class.java,
            6 to SwissPassInfoActivity::class.java,
            8 to TrafficMessageOverviewActivity::class.java,
            9 to LastPurchasesActivity::class.java,
            10 to MyMulticardsActivity::class.java,
            12 to ShopTicketsActivity::class.java,
            13 to ShopMulticardsActivity::class.java,
            14 to ShopTravelcardsActivity::class.java,
            15 to ShopDayTicketsActivity::class.java,
            16 to HalftaxPlusOffersListActivity::class.java,
            17 to BoatCruiseListInfoActivity::class.java,
        )
        for ((destination, screen) in screens) {
            HalftaxPlusInfoNavigation(host, destination)()
            // The message names the destination, so a failure shows which key started the wrong
            // screen or none.
            assertEquals("destination $destination", screen.name, shadowOf(host).nextStartedActivity?.component?.className)
        }
    }
}
