package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BoatCruiseListActivityTest : AppJobTest() {

    @Test
    fun aCruiseOpensWithItsPriceAndChooseStartsItsPurchase() {
        val list = Robolectric.buildActivity(BoatCruiseListActivity::class.java).setup().get()
        Screens.idleUntil({ "Mini lake cruise" in Screens.texts(list) }, 10_000)
        Screens.clickNode(list, "Mini lake cruise")
        Screens.idleUntil({ "Choose" in Screens.texts(list) }, 5_000)
        assertTrue(Screens.texts(list).toString(), "From CHF 4.60" in Screens.texts(list))

        Screens.clickNode(list, "Choose")
        assertEquals(BoatCruiseActivity::class.java.name, shadowOf(list).nextStartedActivity?.component?.className)
    }
}
