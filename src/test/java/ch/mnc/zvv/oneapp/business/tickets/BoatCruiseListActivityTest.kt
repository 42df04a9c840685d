/*
 * Walks the boat cruise path from the cruise list to the timetable. It picks a cruise, checks its
 * starting price, taps Choose and builds BoatCruiseActivity from the intent the list fired. It
 * then builds TimetableActivity from the intent that Search fired and waits for result rows. Each
 * hop reads the shadow's started intents, because Robolectric records started activities without
 * launching them.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BoatCruiseListActivityTest : AppJobTest() {

    @Test
    fun aCruiseOpensWithItsPriceAndItsSearchListsTheRoundTrip() {
        val list = Robolectric.buildActivity(BoatCruiseListActivity::class.java).setup().get()
        Screens.idleUntil({ "Mini lake cruise" in Screens.texts(list) }, 10_000)
        Screens.clickNode(list, "Mini lake cruise")
        Screens.idleUntil({ "Choose" in Screens.texts(list) }, 5_000)
        assertTrue(Screens.texts(list).toString(), "From CHF 4.60" in Screens.texts(list))

        Screens.clickNode(list, "Choose")
        val chosen = shadowOf(list).nextStartedActivity
        assertEquals(BoatCruiseActivity::class.java.name, chosen?.component?.className)

        val cruise = Robolectric.buildActivity(BoatCruiseActivity::class.java, chosen).setup().get()
        Screens.clickNode(cruise, "Search")
        // peek leaves the intent queued, so nextStartedActivity on the following line can still
        // take it.
        Screens.idleUntil({ shadowOf(cruise).peekNextStartedActivity() != null }, 5_000)
        val timetable = Robolectric.buildActivity(TimetableActivity::class.java, shadowOf(cruise).nextStartedActivity).setup().get()
        val results = timetable.findViewById<RecyclerView>(R.id.resultList)
        // The results must be shown and also hold at least one row; a list that is present but
        // hidden or empty fails.
        Screens.idleUntil({ results.isShown && (results.adapter?.itemCount ?: 0) > 0 }, 10_000)
        assertTrue("shown ${results.isShown}, rows ${results.adapter?.itemCount}", results.isShown && results.adapter!!.itemCount > 0)
    }
}
