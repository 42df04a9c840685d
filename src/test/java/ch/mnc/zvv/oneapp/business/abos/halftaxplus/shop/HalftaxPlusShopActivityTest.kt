package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.sbb.swisspass.SpcStub
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric

class HalftaxPlusShopActivityTest : AppJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheStandIns() {
            SpcStub.port
        }
    }

    @Test
    fun theShopShowsTheMainTravellerAndAsksForTheContactNumberTheAccountLacks() {
        logIn()
        val shop = Robolectric.buildActivity(HalftaxPlusShopActivity::class.java).setup().get()
        Screens.idleUntil({ "Please add a phone number." in Screens.texts(shop) }, 10_000)
        assertTrue(Screens.texts(shop).toString(), Screens.texts(shop).containsAll(listOf("Anna Muster", "Please add a phone number.", "Verify")))
    }
}
