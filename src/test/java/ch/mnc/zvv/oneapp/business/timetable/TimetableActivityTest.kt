package ch.mnc.zvv.oneapp.business.timetable

import android.content.Intent
import android.view.View
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopCallbacks
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stop picked in the stop search that the To field opens becomes the timetable's destination; the timetable's From search finds addresses too. */
class TimetableActivityTest : AppJobTest() {

    @Test
    fun theStopPickedInTheSearchBecomesTheDestination() {
        Screens.useBackend()
        val timetable = Robolectric.buildActivity(TimetableActivity::class.java).setup().get()
        Screens.idleUntil()
        timetable.findViewById<View>(R.id.destinationTextInputEditText).requestFocus()
        val searchIntent = shadowOf(timetable).nextStartedActivity
        val search = Robolectric.buildActivity(SearchStopActivity::class.java, searchIntent).setup().get()
        val oerlikon = Stop(8503006, "Zürich Oerlikon", 47.4115, 8.5441, true, false, true, false, "Zurich Oerlikon", "8503006")
        SearchStopCallbacks(search, 4).invoke(oerlikon)
        shadowOf(timetable).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertEquals(oerlikon, timetable.timetableViewModel.toStop.get())
    }

    @Test
    fun theOriginSearchFindsAnAddress() {
        Screens.useBackend()
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchStopActivity::class.java).putExtra("request", SearchRequestType.TIMETABLE_ORIGIN_REQUEST)
        val search = Robolectric.buildActivity(SearchStopActivity::class.java, intent).setup().get()
        assertTrue("From" in Screens.texts(search))
        search.viewModel.searchText.set("Bahnhofstr")
        search.viewModel.searchStops()
        Screens.idleUntil({ search.viewModel.stops.value.orEmpty().isNotEmpty() }, 10_000)
        assertEquals(listOf("Bahnhofstrasse, 8001 Zürich"), search.viewModel.stops.value!!.map { it.name })
    }
}
