/*
 * Covers refined addresses from both ends: the stop search handing a refinable address to the
 * refined picker, and the timetable routing to a refined address. The first test calls the search
 * adapter's click path directly with a built address and takes the picker's intent from the
 * search's started-for-result queue. It then checks that the picker's result parses through the
 * map search contract with the search's request type. The second test builds the timetable
 * straight from an intent with an origin stop and the address, then waits on its view model's
 * trips.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.g2_2
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.map.MapSearchContract
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A refinable address picked in the stop search opens the refined picker, which lists the address's refined places and hands the picked one back with the request; a refined address is a destination of the connection search. */
class SearchStopRefinedActivityTest : AppJobTest() {

    @Test
    fun aRefinableAddressOpensTheRefinedPicker() {
        Screens.runIdling { MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true) }
        // DESTINATION_REQUEST is the request type that must come back unchanged from the refined
        // picker.
        val searchIntent = Intent(RuntimeEnvironment.getApplication(), SearchStopActivity::class.java).putExtra("request", SearchRequestType.DESTINATION_REQUEST)
        val search = Robolectric.buildActivity(SearchStopActivity::class.java, searchIntent).setup().get()
        // The adapter's click listener is what a tapped row would call; the test reaches it
        // through the adapter instead of tapping a row.
        val adapter = search.findViewById<RecyclerView>(R.id.resultList).adapter as SearchStopAdapter
        // isRefinable is set so that picking the address opens the refined picker, which the test
        // then expects.
        val address = Stop(0, "Bahnhofstrasse, 8001 Zürich", 47.3756, 8.5393, false, false, false, false, "Bahnhofstrasse, 8001 Zürich",
            "A=2@O=Bahnhofstrasse, 8001 Zürich@X=8539300@Y=47375600@").apply { isRefinable = true }
        // The value built by g2_2 from the search and the adapter's listener is invoked with the
        // address; the search then starts the refined picker for a result.
        g2_2(22, search, adapter.clickListener).invoke(address)
        // The picker is started for a result, so its intent comes from the for-result queue; if
        // nothing was started there, reading intent throws and the test fails.
        val refinedIntent = shadowOf(search).nextStartedActivityForResult.intent
        val refined = Robolectric.buildActivity(SearchStopRefinedActivity::class.java, refinedIntent).setup().get()
        Screens.idleUntil({ "Bahnhofstrasse 25, 8001 Zürich" in Screens.texts(refined) }, 5_000)
        assertTrue(Screens.texts(refined).toString(), "Bahnhofstrasse 25, 8001 Zürich" in Screens.texts(refined))
        // The picked house number goes back with the search's request, which the map's search contract needs
        (Screens.views(refined.window.decorView).first { (it as? TextView)?.text?.toString() == "Bahnhofstrasse 25, 8001 Zürich" }.parent as View).performClick()
        // parseResult yields a pair whose first value is the request type; a null result fails the
        // equality.
        assertEquals(SearchRequestType.DESTINATION_REQUEST, MapSearchContract().parseResult(shadowOf(refined).resultCode, shadowOf(refined).resultIntent)?.first)
    }

    @Test
    fun theConnectionSearchReachesARefinedAddressOnFoot() {
        Screens.runIdling { MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true) }
        val oerlikon = Stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115, true, false, true, false, "zurich oerlikon", hafasId = "8503006")
        // An address as the stop search gives it: its didok is its id's hash
        val id = "A=2@O=Bahnhofstrasse 25, 8001 Zürich@X=8539000@Y=47372300@"
        val address = Stop(id.hashCode(), "Bahnhofstrasse 25, 8001 Zürich", 47.3723, 8.539, false, false, false, false, "Bahnhofstrasse 25, 8001 Zürich", id)
        val intent = Intent(RuntimeEnvironment.getApplication(), TimetableActivity::class.java)
            .putExtra("BUNDLE_STOP_ORIGIN", oerlikon).putExtra("BUNDLE_STOP_DESTINATION", address)
        val timetable = Robolectric.buildActivity(TimetableActivity::class.java, intent).setup().get()
        // Reads the live data's current value on each call, so it stays empty until the search
        // answers.
        val trips = { timetable.timetableViewModel.tripsLiveData.value.orEmpty() }
        Screens.idleUntil({ trips().isNotEmpty() }, 10_000)
        // Every trip must end with a walking leg to the address; an empty list also fails.
        assertTrue(trips().toString(), trips().isNotEmpty() && trips().all { it.legs.last().isWalk() })
    }
}
