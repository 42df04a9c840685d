package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionHistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The connection search of TimetableActivity from A to B, its later connections, and the search listed in the search history. */
class TimetableViewModelTest : TimetableJobTest() {

    @Test
    fun searchesConnectionsThenLaterOnesAndKeepsTheSearch() {
        val timetable = search(wiedikon, oerlikon)
        val first = timetable.tripsLiveData.value!!
        assertTrue(first.isNotEmpty())

        Screens.runIdling { timetable.loadTrips(true) }
        val more = timetable.tripsLiveData.value!!
        assertTrue(more.size > first.size)
        assertTrue(more.take(first.size) == first)

        val history = ConnectionHistoryViewModel(app)
        history.items.observeForever { }
        Screens.idleUntil({ history.items.value.orEmpty().isNotEmpty() }, 10_000)
        assertEquals("8503006", history.items.value!!.first().connection.idDestination)
    }

    @Test
    fun theMeansOfTransportChosenInTheOptionsReachTheSearch() {
        // Bus 31 runs from Zürich HB to Hegibachplatz, and so do the S6 and tram 8; with trams only, the rides are trams 4 and 8
        val hegibachplatz = stop(8591371, "Zürich, Hegibachplatz", 47.361140, 8.560450)
        val trips = search(hb, hegibachplatz, TimetableOptions(optionsTransportMeansTram = true)).tripsLiveData.value!!
        assertEquals(setOf("4", "8"), trips.flatMap { it.legs }.filter { it.type == TripResponse.LegType.JNY }.map { it.name }.toSet())
    }

    @Test
    fun theSameStopAsOriginAndDestinationIsRefused() {
        val timetable = search(wiedikon, wiedikon)
        assertEquals(R.string.tickets_shop_same_from_to_error, timetable.validationError.value)
        assertEquals(emptyList<TripResponse.Trip>(), timetable.tripsLiveData.value)
    }
}
