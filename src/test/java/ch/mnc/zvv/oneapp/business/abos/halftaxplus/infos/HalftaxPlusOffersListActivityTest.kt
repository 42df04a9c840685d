/*
 * Checks that the half-fare-plus offers list, opened with the backend in use, shows the backend's
 * offers under their explanation; it waits for an offer name to appear before it reads the texts
 * once.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class HalftaxPlusOffersListActivityTest : AppJobTest() {

    @Test
    fun listsTheCreditOffersWithTheirExplanation() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(HalftaxPlusOffersListActivity::class.java).setup().get()
        Screens.idleUntil({ "Half-fare plus 1000" in Screens.texts(activity) }, 5_000)
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), "Travel credit with a bonus" in texts && "Half-fare plus 1000" in texts)
    }
}
